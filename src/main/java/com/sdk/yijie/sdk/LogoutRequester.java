/*
 * Sends a logout request with the current session id as soon as it is constructed, then posts the
 * outcome to a LogoutHandler. Result 0 posts code 1. A network error posts code 3 with empty text.
 * Any other outcome posts code 2 with the server message.
 */
package com.sdk.yijie.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.sdk.usercenter.YJLogoutListener;

public class LogoutRequester
  implements ResponseCallback
{
  Activity activity;
  /**
   * Created by a field initializer, so it binds to the Looper of the thread that runs the
   * constructor.
   */
  private Handler handler = new LogoutHandler(this);
  YJLogoutListener listener = null;

  public LogoutRequester(Activity activity, YJLogoutListener listener)
  {
    this.activity = activity;
    this.listener = listener;
    RequestParams params = new RequestParams();
    params.add(AppInfo.getSessionId());
    new HttpRequester().send(activity, 2, false, params, ApiCommands.LOGOUT_CMD, ApiCommands.LOGOUT_RESULT, this);
  }

  @Override
  public void response(boolean ok, HttpResponse response, String cause)
  {
    // Stays empty when the request fails before a body can be read.
    String message = "";
    if (ok)
    {
      int result = response.reader.readInt();
      message = response.reader.readString(-1);
      if (result == 0)
      {
        Message successMessage = new Message();
        successMessage.what = 1;
        successMessage.obj = "";
        this.handler.sendMessage(successMessage);
        return;
      }
    }
    int what;
    Object obj;
    if ((cause != null) && (cause.equals("networkerror")))
    {
      what = 3;
      obj = "";
    }
    else
    {
      what = 2;
      obj = message;
    }
    Message failureMessage = new Message();
    failureMessage.what = what;
    failureMessage.obj = obj;
    this.handler.sendMessage(failureMessage);
  }
}
