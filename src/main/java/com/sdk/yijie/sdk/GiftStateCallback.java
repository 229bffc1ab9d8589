package com.sdk.yijie.sdk;

import com.sdk.helper.YJInfoListener;

public final class GiftStateCallback
  implements ResponseCallback
{
  private YJInfoListener listener;
  private SdkInstance manager;

  public GiftStateCallback(SdkInstance paramSdkInstance, YJInfoListener paramYJInfoListener)
  {
    this.manager = paramSdkInstance;
    this.listener = paramYJInfoListener;
  }

  @Override
  public final void response(boolean paramBoolean, HttpResponse paramHttpResponse, String paramString)
  {
    SdkLog.log("updateGiftState #result=" + paramBoolean + " #notes=" + paramString);
    String str = "更新礼包领取状态失败";
    if (paramBoolean)
    {
      int k = paramHttpResponse.reader.readInt();
      str = paramHttpResponse.reader.readString(-1);
      String str2 = paramHttpResponse.reader.readString(-1);
      SdkLog.log("updateGiftState #state=" + k + " #msg=" + str);
      if (k == 0)
      {
        this.listener.onCallBack(0, str2);
        return;
      }
    }
    if ((paramString != null) && (paramString.equals("networkerror")))
    {
      this.listener.onCallBack(10, "网络错误");
      return;
    }
    this.listener.onCallBack(9, str);
  }
}
