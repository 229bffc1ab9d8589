/*
 * Drives VerifyCodeManager.getVerifyCode against three kinds of server and checks what its
 * listener hears. Each test records the listener's calls as strings and waits until at least one
 * arrives. It then lets posted work run, so a stray second call would also be caught before the
 * list is compared. One test serves hand-built reply frames from a local HttpServer, swapping the
 * reply between rounds. Another points the SDK at a port where nothing listens, and the last uses
 * a listener that throws on its first call.
 */
package com.sdk.yijie.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.sdk.code.YJSDK;
import com.sdk.helper.YJInfoListener;
import com.sdk.testing.SdkTestBase;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The request/reply transport, through VerifyCodeManager.getVerifyCode and its GetVerifyCodeCallback:
 * code 0 with the wait interval on success, 13 on a bad reply, 10 on a network error.
 */
public class NetworkTest extends SdkTestBase {
	private static final String PHONE = "13800138000";
	private final List<String> calls = new ArrayList<>();
	/**
	 * Records each call as code and result joined by a space, so the whole list prints as, for
	 * example, "[0 60]".
	 */
	private final YJInfoListener listener = (code, result) -> calls.add(code + " " + result);

	private void getVerifyCode(YJInfoListener l) {
		VerifyCodeManager.getInstance().getVerifyCode(activity, 1, PHONE, l);
		waitFor("the listener", () -> !calls.isEmpty());
		idle(); // a second, wrong call would come from the same reply, already posted
	}

	/** A reply frame of one chunk, built like the stand-in builds it. */
	private static byte[] reply(int magic, int type, byte[] payload) {
		ByteWriter body = new ByteWriter();
		body.writeInt(type);
		body.writeInt(payload.length);
		body.writeBytes(payload);
		ByteWriter frame = new ByteWriter();
		frame.writeInt(magic);
		frame.writeInt(3);
		frame.writeInt(1);
		// This is the length of the body before YJEncode, not of the encoded bytes written after
		// it.
		frame.writeInt(body.length());
		frame.writeBytes(YJSDK.YJEncode(body.toByteArray()));
		return frame.toByteArray();
	}

	@Test
	public void requestAndReplyRoundTripThroughTheServer() {
		getVerifyCode(listener);
		assertEquals("[0 60]", calls.toString());
		assertNotNull(server.lastCode(PHONE));
	}

	@Test
	public void shortWrongMagicOrMissingChunkRepliesFailOnce() throws Exception {
		ByteWriter payload = new ByteWriter();
		payload.writeInt(0);
		payload.writeString("ok");
		payload.writeInt(30);
		byte[] good = reply(-89828151, ApiCommands.VERIFY_CODE_RESULT, payload.toByteArray());
		// The second reply is eight bytes only, too short for a whole frame. The third has a magic
		// one off from the good reply's, and the fourth a chunk type 100 past the expected result
		// type.
		byte[][] replies = { good, { (byte) 0xFA, (byte) 0xA5, 0x54, (byte) 0xC9, 0, 0, 0, 3 },
				reply(-89828150, ApiCommands.VERIFY_CODE_RESULT, payload.toByteArray()),
				reply(-89828151, ApiCommands.VERIFY_CODE_RESULT + 100, payload.toByteArray()),
				// A chunk shorter than the fields read: the reader gives 0 and "" and does not throw.
				reply(-89828151, ApiCommands.VERIFY_CODE_RESULT, new byte[] { 0, 0, 0, 1 }) };
		String[] expected = { "[0 30]", "[13 获取验证码失败]", "[13 获取验证码失败]", "[13 获取验证码失败]", "[13 ]" };
		// A one-slot array lets the handler lambda see the reply swapped in for each round.
		byte[][] answer = new byte[1][];
		// Port 0 takes any free port; the URL below reads it back from the server's address.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", x -> {
			x.sendResponseHeaders(200, answer[0].length);
			try (OutputStream out = x.getResponseBody()) {
				out.write(answer[0]);
			}
		});
		http.start();
		try {
			ServerConfig.requestUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/sdk";
			for (int i = 0; i < replies.length; i++) {
				answer[0] = replies[i];
				// Cleared each round because getVerifyCode waits only until the list is non-empty.
				calls.clear();
				getVerifyCode(listener);
				assertEquals("reply " + i, expected[i], calls.toString());
			}
		} finally {
			// Stopped in finally so that a failing round still frees the port.
			http.stop(0);
		}
	}

	@Test
	public void serverNotListeningIsNetworkError() throws Exception {
		int port;
		// Binding a port and closing the socket again leaves a port with nothing listening. The
		// connection is refused, and the listener is expected to get code 10.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			port = socket.getLocalPort();
		}
		ServerConfig.requestUrl = "http://127.0.0.1:" + port + "/sdk";
		getVerifyCode(listener);
		assertEquals("[10 网络错误]", calls.toString());
	}

	@Test
	public void callbackThatThrowsIsNotCalledAgain() {
		YJInfoListener throwsOnce = (code, result) -> {
			calls.add(code + " " + result);
			// Only the first call throws; a repeated call would add a second entry to the list.
			if (calls.size() == 1) {
				throw new IllegalStateException("game bug");
			}
		};
		try {
			getVerifyCode(throwsOnce);
		} catch (RuntimeException expected) {
			// The exception may surface through getVerifyCode; idle then runs whatever is still
			// posted before the test checks for the single call.
			idle();
		}
		assertEquals("[0 60]", calls.toString());
	}
}
