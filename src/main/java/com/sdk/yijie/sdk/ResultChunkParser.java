package com.sdk.yijie.sdk;

public final class ResultChunkParser
  implements ChunkParser
{
  @Override
  public final ChunkBase parse(byte[] paramArrayOfByte, int paramInt1, int paramInt2)
  {
    ResultChunk localResultChunk = new ResultChunk(ApiUrls.RESULT_CHUNK_TYPE);
    ByteReader localByteReader = new ByteReader(paramArrayOfByte, paramInt1, paramInt2);
    localResultChunk.result = localByteReader.readInt();
    localResultChunk.message = localByteReader.readString(-1);
    return localResultChunk;
  }
}
