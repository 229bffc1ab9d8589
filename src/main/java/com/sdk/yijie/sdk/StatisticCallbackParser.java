package com.sdk.yijie.sdk;

/**
 * The statistics reply chunk: int result, 0 when the events were stored.
 */
public class StatisticCallbackParser implements ChunkParser {
	@Override
	public ChunkBase parse(byte[] data, int offset, int len) {
		StatisticCallbackChunk chunk = new StatisticCallbackChunk();
		chunk.result = new ByteReader(data, offset, len).readInt();
		return chunk;
	}
}
