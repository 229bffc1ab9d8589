/*
 * A parsed reply that carries an int result code and a message.
 */
package com.sdk.yijie.sdk;

public final class ResultChunk extends ChunkBase
{
  public String message;
  public int result;

  public ResultChunk(int type)
  {
    super(type);
  }
}
