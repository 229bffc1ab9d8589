package com.sdk.yijie.sdk;

/**
 * The parameters of one command, written in call order. HttpRequester sets the packet type to the
 * request command.
 */
public class RequestParams extends BaseRequest {
	public RequestParams() {
		super(0);
	}

	public void add(String value) {
		getWriter().writeString(value);
	}

	public void add(int value) {
		getWriter().writeInt(value);
	}

	public void add(long value) {
		getWriter().writeLong(value);
	}
}
