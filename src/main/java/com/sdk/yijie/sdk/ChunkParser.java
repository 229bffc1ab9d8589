/*
 * Contract for turning a byte range (data, offset, len) into a ChunkBase.
 */
package com.sdk.yijie.sdk;

public interface ChunkParser {
	ChunkBase parse(byte[] data, int offset, int len);
}
