/*
 * Holds the parsed fields of a login response: result and message, user identity and session, and
 * sub-account data.
 */
package com.sdk.yijie.sdk;

import java.util.ArrayList;

public final class LoginRespChunk extends ChunkBase
{
  public String avatarUrl;
  public String msg;
  public int result;
  /**
   * A raw list with no element type fixed here; it starts empty rather than null.
   */
  public ArrayList subAccounts = new ArrayList();
  public int subAccountCount;
  public int subAccountSwitch;
  public String sessionId;
  public String thirdUserName;
  public String userName;
  public long userId;

  public LoginRespChunk(int type)
  {
    super(type);
  }

  @Override
  public final String toString()
  {
    // Includes every field except subAccounts, so the sub-account list does not appear in this
    // text.
    return "LoginRespChunk [result=" + this.result + ", msg=" + this.msg + ", userName=" + this.userName + ", userId=" + this.userId + ", sessionId=" + this.sessionId + ", thirdUserName=" + this.thirdUserName + ", avatarUrl=" + this.avatarUrl + ", subAccountSwitch=" + this.subAccountSwitch + ", subAccountCount=" + this.subAccountCount + "]";
  }
}
