package com.sdk.yijie.sdk;

/**
 * One packet of a request body (PacketMessage): int type, int payload length, payload.
 */
public abstract class Packet {
	public abstract void write(ByteWriter out);
}
