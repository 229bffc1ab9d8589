/*
 * Performs one blocking HTTP exchange on whatever thread calls run, and reports progress through a
 * main-thread Handler. A caller must call setBody before the request runs, if at all. run opens
 * the connection, writes any body as an octet stream, copies a 2xx reply into the sink in reads of
 * up to 4096 bytes, and disconnects in finally. The status starts as Error and becomes Finished
 * only after the whole reply is read, so a non-2xx code or any exception reports Error.
 */
package com.sdk.yijie.sdk;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One HTTP request, run on a worker thread by ResourceHelper.execute. A 2xx reply body is appended
 * to the sink; the listener hears Started and then Finished or Error, on the main thread.
 */
public class HttpRequest implements Runnable {
	public static final String METHOD_POST = "POST";
	private final String url;
	private final ByteWriter sink;
	private final DownloadTaskListener listener;
	private final int timeout;
	/**
	 * Bound to the main looper, so notifyStatus works from a worker thread that has no looper of
	 * its own.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private String method = "GET";
	private byte[] body;

	public HttpRequest(String url, ByteWriter sink, DownloadTaskListener listener, int timeout) {
		this.url = url;
		this.sink = sink;
		this.listener = listener;
		this.timeout = timeout;
	}

	public void setBody(String method, byte[] body) {
		this.method = method;
		this.body = body;
	}

	@Override
	public void run() {
		notifyStatus(DownloadTaskStatus.Started);
		DownloadTaskStatus status = DownloadTaskStatus.Error;
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setRequestMethod(method);
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/octet-stream");
				OutputStream out = connection.getOutputStream();
				out.write(body);
				out.close();
			}
			// Integer division groups the codes: 204 / 100 = 2 counts as success, while 304 / 100
			// = 3 does not, and its body is never read.
			if (connection.getResponseCode() / 100 == 2) {
				InputStream in = connection.getInputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;) {
					sink.writeBytes(buffer, 0, n);
				}
				in.close();
				status = DownloadTaskStatus.Finished;
			}
		} catch (Exception e) {
			SdkLog.log("HttpRequest " + url + ": " + e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		notifyStatus(status);
	}

	private void notifyStatus(final DownloadTaskStatus status) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onDownloadTaskStatusChanged(status);
			}
		});
	}
}
