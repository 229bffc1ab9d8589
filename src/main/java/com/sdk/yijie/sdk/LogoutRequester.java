package com.sdk.yijie.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.sdk.usercenter.YJLogoutListener;

public class LogoutRequester
  implements ResponseCallback
{
  Activity activity;
  private Handler handler = new LogoutHandler(this);
  YJLogoutListener listener = null;

  public LogoutRequester(Activity paramActivity, YJLogoutListener paramYJLogoutListener)
  {
    this.activity = paramActivity;
    this.listener = paramYJLogoutListener;
    RequestParams localRequestParams = new RequestParams();
    localRequestParams.add(AppInfo.getAppName());
    new HttpRequester().send(paramActivity, 2, false, localRequestParams, ApiUrls.LOGOUT_URL, ApiUrls.LOGOUT_CMD, this);
  }

  @Override
  public void response(boolean paramBoolean, HttpResponse paramHttpResponse, String paramString)
  {
    String str = "";
    if (paramBoolean)
    {
      int j = paramHttpResponse.reader.readInt();
      str = paramHttpResponse.reader.readString(-1);
      if (j == 0)
      {
        Message successMessage = new Message();
        successMessage.what = 1;
        successMessage.obj = "";
        this.handler.sendMessage(successMessage);
        return;
      }
    }
    int i;
    Object obj;
    if ((paramString != null) && (paramString.equals("networkerror")))
    {
      i = 3;
      obj = "";
    }
    else
    {
      i = 2;
      obj = str;
    }
    Message failureMessage = new Message();
    failureMessage.what = i;
    failureMessage.obj = obj;
    this.handler.sendMessage(failureMessage);
  }
}
