package com.sdk.yijie.sdk;

/**
 * A reply handed to a ResponseCallback: the whole reply for raw requests, otherwise the payload of
 * the chunk of the response command.
 */
public class HttpResponse {
	public final ByteReader reader;

	public HttpResponse(byte[] body) {
		reader = new ByteReader(body);
	}
}
