package com.sdk.yijie.sdk;

/**
 * Receives the outcome of one request, once, on the main thread. On failure response is null and
 * cause is "networkerror" for a transport error, "" otherwise.
 */
public interface ResponseCallback {
	void response(boolean ok, HttpResponse response, String cause);
}
