package com.sdk.yijie.sdk;

import com.sdk.utils.MD5Util;

public final class ModifyAccountRequest extends BaseRequest
{
  private static final int commandId = ApiUrls.MODIFY_ACCOUNT_CMD;

  public ModifyAccountRequest(int paramInt, String paramString1, String paramString2, String paramString3)
  {
    super(commandId);
    ByteWriter localByteWriter = getWriter();
    localByteWriter.writeVersion(paramInt);
    localByteWriter.writeString(paramString1);
    localByteWriter.writeString(paramString2);
    localByteWriter.writeString(MD5Util.MD5(paramString3));
  }
}
