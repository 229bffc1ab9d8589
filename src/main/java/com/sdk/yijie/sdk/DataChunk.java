package com.sdk.yijie.sdk;

/**
 * A reply chunk whose payload is kept undecoded.
 */
public class DataChunk extends ChunkBase {
	public ByteWriter payload;

	public DataChunk(int type) {
		super(type);
	}
}
