package com.sdk.yijie.sdk;

/**
 * A packet whose payload is filled through getWriter(). The payload is copied out when the
 * message is serialized, so writes made after addPacket still go out.
 */
public class BaseRequest extends Packet {
	private int type;
	private ByteWriter writer = new ByteWriter();

	public BaseRequest(int type) {
		this.type = type;
	}

	/** The same writer on every call. */
	public ByteWriter getWriter() {
		return writer;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public void write(ByteWriter out) {
		out.writeInt(type);
		out.writeInt(writer.length());
		out.writeBytes(writer.toByteArray());
	}
}
