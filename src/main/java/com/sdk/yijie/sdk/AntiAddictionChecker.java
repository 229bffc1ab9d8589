package com.sdk.yijie.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.sdk.helper.YJInfoListener;

public class AntiAddictionChecker
  implements ResponseCallback
{
  Context context;
  private Handler handler;
  YJInfoListener listener;
  int queryStatus;
  private int stateFinished;
  private int stateNone;
  private int stateRequesting;

  public AntiAddictionChecker(Context paramContext, YJInfoListener paramYJInfoListener)
  {
    this.stateNone = 0;
    this.stateRequesting = 1;
    this.stateFinished = 2;
    this.queryStatus = 0;
    this.listener = null;
    this.handler = new AntiAddictionHandler(this);
    this.context = paramContext;
    this.listener = paramYJInfoListener;
    if (AppInfo.getUserId() == 0L)
    {
      sendMessage(0, "");
      return;
    }
    RequestParams localRequestParams = new RequestParams();
    localRequestParams.add("");
    new HttpRequester().send(paramContext, 2, false, localRequestParams, ApiUrls.ANTI_ADDICTION_URL, ApiUrls.ANTI_ADDICTION_CMD, this);
  }

  void sendMessage(int paramInt, Object paramObject)
  {
    Message localMessage = new Message();
    localMessage.what = paramInt;
    localMessage.obj = paramObject;
    this.handler.sendMessage(localMessage);
  }

  @Override
  public void response(boolean paramBoolean, HttpResponse paramHttpResponse, String paramString)
  {
    SdkLog.log("AntiAddictionQuery result = " + paramBoolean);
    String str = "";
    if (paramBoolean)
    {
      int j = paramHttpResponse.reader.readInt();
      str = paramHttpResponse.reader.readString(-1);
      SdkLog.log("AntiAddictionQuery #queryResult = " + j + " #errMsg=" + str);
      if (j == 0)
      {
        this.queryStatus = paramHttpResponse.reader.readInt();
        SdkLog.log("AntiAddictionQuery queryStatus = " + this.queryStatus);
        sendMessage(1, Integer.valueOf(this.queryStatus));
        return;
      }
    }
    if ((paramString != null) && (paramString.equals("networkerror")))
      sendMessage(3, "网络错误");
    else
      sendMessage(2, str);
  }
}
