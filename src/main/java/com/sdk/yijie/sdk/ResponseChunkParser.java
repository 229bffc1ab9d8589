package com.sdk.yijie.sdk;

/**
 * Keeps the payload of a chunk as it is, in a DataChunk of the type it was made for.
 */
public class ResponseChunkParser implements ChunkParser {
	private final int type;

	public ResponseChunkParser(int type) {
		this.type = type;
	}

	@Override
	public ChunkBase parse(byte[] data, int offset, int len) {
		DataChunk chunk = new DataChunk(type);
		chunk.payload = new ByteWriter();
		chunk.payload.writeBytes(data, offset, len);
		return chunk;
	}
}
