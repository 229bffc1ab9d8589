/*
 * Chunk of type STATISTIC_CALLBACK carrying a public int result, which starts at 0 and appears in
 * toString.
 */
package com.sdk.yijie.sdk;

public final class StatisticCallbackChunk extends ChunkBase {
	private static int defaultType = CommandType.STATISTIC_CALLBACK;
	public int result;

	public StatisticCallbackChunk() {
		super(defaultType);
	}

	@Override
	public final String toString() {
		return "StatisticCallbackChunk #result=" + this.result;
	}
}
