/*
 * Builds the login request body: the account string, then the MD5 hash of the password, never the
 * plain password.
 */
package com.sdk.yijie.sdk;

import com.sdk.utils.MD5Util;

public final class LoginRequest extends BaseRequest
{
  private static final int commandId = ApiCommands.LOGIN_CMD;

  public LoginRequest(String account, String password)
  {
    super(commandId);
    ByteWriter writer = getWriter();
    writer.writeString(account);
    writer.writeString(MD5Util.MD5(password));
  }
}
