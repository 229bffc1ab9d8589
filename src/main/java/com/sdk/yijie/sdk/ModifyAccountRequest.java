/*
 * Builds an account-change request body: the type written with writeVersion, then the account, the
 * code, and the MD5 hash of the password.
 */
package com.sdk.yijie.sdk;

import com.sdk.utils.MD5Util;

public final class ModifyAccountRequest extends BaseRequest
{
  private static final int commandId = ApiCommands.MODIFY_ACCOUNT_CMD;

  public ModifyAccountRequest(int type, String account, String code, String password)
  {
    super(commandId);
    ByteWriter writer = getWriter();
    writer.writeVersion(type);
    writer.writeString(account);
    writer.writeString(code);
    writer.writeString(MD5Util.MD5(password));
  }
}
