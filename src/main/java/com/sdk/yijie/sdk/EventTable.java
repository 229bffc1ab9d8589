package com.sdk.yijie.sdk;

/**
 * Statistics packet: int count, then the count event records ChunkBuilder writes.
 */
public class EventTable extends BaseRequest {
	public int count;
	private int offset;

	public EventTable() {
		super(CommandType.STATISTIC_UPLOAD);
	}

	public void build() {
		offset = getWriter().position;
		getWriter().writeInt(0);
	}

	public void finish() {
		getWriter().writeAt(count, offset);
	}
}
