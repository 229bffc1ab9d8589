package com.sdk.yijie.sdk;

import com.sdk.helper.YJInfoListener;

public final class GiftInfoCallback
  implements ResponseCallback
{
  final YJInfoListener listener;
  private SdkInstance manager;

  public GiftInfoCallback(SdkInstance paramSdkInstance, YJInfoListener paramYJInfoListener)
  {
    this.manager = paramSdkInstance;
    this.listener = paramYJInfoListener;
  }

  @Override
  public final void response(boolean paramBoolean, HttpResponse paramHttpResponse, String paramString)
  {
    SdkLog.log("getGiftInfo #result=" + paramBoolean + " #notes=" + paramString);
    String str = "获取礼包信息失败";
    if (paramBoolean)
    {
      int k = paramHttpResponse.reader.readInt();
      str = paramHttpResponse.reader.readString(-1);
      if (k == 0)
      {
        long l = paramHttpResponse.reader.readCount();
        SdkLog.log("getGiftInfo response: #resultcode=" + k + " #total=" + l);
        if (l == 0L)
        {
          this.listener.onCallBack(0, "[]");
          return;
        }
        new Thread(new GiftInfoJsonTask(this, l, paramHttpResponse)).start();
        return;
      }
    }
    if ((paramString != null) && (paramString.equals("networkerror")))
    {
      this.listener.onCallBack(10, "网络错误");
      return;
    }
    this.listener.onCallBack(7, str);
  }
}
