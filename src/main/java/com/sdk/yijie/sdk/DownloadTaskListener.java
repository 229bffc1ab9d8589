package com.sdk.yijie.sdk;

public interface DownloadTaskListener {
	/** Called on the main thread: Started, then Finished or Error. */
	void onDownloadTaskStatusChanged(DownloadTaskStatus status);
}
