package com.sdk.yijie.sdk;

/**
 * Statistics packet: int count, then count strings (the error texts error events point at by
 * index). Index 0 is an empty string, so an error event without text points at no text.
 */
public class StringTable extends BaseRequest {
	public int count;
	private int offset;

	public StringTable() {
		super(78);
	}

	public void build() {
		offset = getWriter().position;
		getWriter().writeInt(0);
		getWriter().writeString("");
		count = 1;
	}

	public void finish() {
		getWriter().writeAt(count, offset);
	}
}
