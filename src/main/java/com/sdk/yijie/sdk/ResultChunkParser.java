/*
 * Parses a byte range into a ResultChunk by reading the int result and then the message string, in
 * that order.
 */
package com.sdk.yijie.sdk;

public final class ResultChunkParser
  implements ChunkParser
{
  @Override
  public final ChunkBase parse(byte[] data, int offset, int len)
  {
    ResultChunk chunk = new ResultChunk(ApiCommands.RESULT_CHUNK_TYPE);
    ByteReader reader = new ByteReader(data, offset, len);
    chunk.result = reader.readInt();
    chunk.message = reader.readString(-1);
    return chunk;
  }
}
