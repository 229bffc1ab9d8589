package com.sdk.yijie.sdk;

import com.sdk.utils.MD5Util;

public final class LoginRequest extends BaseRequest
{
  private static final int commandId = ApiUrls.LOGIN_CMD;

  public LoginRequest(String paramString1, String paramString2)
  {
    super(commandId);
    ByteWriter localByteWriter = getWriter();
    localByteWriter.writeString(paramString1);
    localByteWriter.writeString(MD5Util.MD5(paramString2));
  }
}
