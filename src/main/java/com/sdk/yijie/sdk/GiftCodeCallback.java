package com.sdk.yijie.sdk;

import com.sdk.helper.YJInfoListener;

public final class GiftCodeCallback
  implements ResponseCallback
{
  private YJInfoListener listener;
  private SdkInstance manager;

  public GiftCodeCallback(SdkInstance paramSdkInstance, YJInfoListener paramYJInfoListener)
  {
    this.manager = paramSdkInstance;
    this.listener = paramYJInfoListener;
  }

  @Override
  public final void response(boolean paramBoolean, HttpResponse paramHttpResponse, String paramString)
  {
    String str1 = "checkGiftCode fail";
    SdkLog.log("checkGiftCode #result=" + paramBoolean + " #notes=" + paramString);
    if (paramBoolean)
    {
      int j = paramHttpResponse.reader.readInt();
      str1 = paramHttpResponse.reader.readString(-1);
      SdkLog.log("checkGiftCode #state=" + j + " #msg=" + str1);
      if (j == 0)
      {
        this.listener.onCallBack(0, str1);
        return;
      }
    }
    if ((paramString != null) && (paramString.equals("networkerror")))
    {
      this.listener.onCallBack(10, "网络错误");
      return;
    }
    this.listener.onCallBack(8, str1);
  }
}
