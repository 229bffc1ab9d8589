/*
 * Asks the server for the logged-in user's anti-addiction status and reports the outcome through a
 * Handler. Results are therefore handled on the Looper of the thread that built the checker. The
 * constructor starts the request at once. response() reads an int result and a message string and,
 * on success, a status int. It then posts one of four message codes, which AntiAddictionHandler
 * turns into toasts and listener calls.
 */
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

  public AntiAddictionChecker(Context context, YJInfoListener listener)
  {
    this.stateNone = 0;
    this.stateRequesting = 1;
    this.stateFinished = 2;
    this.queryStatus = 0;
    this.listener = null;
    this.handler = new AntiAddictionHandler(this);
    this.context = context;
    this.listener = listener;
    // With user id 0 no request is sent. Code 0 only makes the handler show a toast, and the
    // listener gets no callback.
    if (AppInfo.getUserId() == 0L)
    {
      sendMessage(0, "");
      return;
    }
    RequestParams params = new RequestParams();
    params.add("");
    new HttpRequester().send(context, 2, false, params, ApiCommands.ANTI_ADDICTION_CMD, ApiCommands.ANTI_ADDICTION_RESULT, this);
  }

  void sendMessage(int what, Object obj)
  {
    Message message = new Message();
    message.what = what;
    message.obj = obj;
    this.handler.sendMessage(message);
  }

  @Override
  public void response(boolean success, HttpResponse response, String cause)
  {
    SdkLog.log("AntiAddictionQuery result = " + success);
    String errMsg = "";
    if (success)
    {
      int queryResult = response.reader.readInt();
      errMsg = response.reader.readString(-1);
      SdkLog.log("AntiAddictionQuery #queryResult = " + queryResult + " #errMsg=" + errMsg);
      if (queryResult == 0)
      {
        // Stored on the checker because the handler reads it from there for code 1, not from
        // msg.obj.
        this.queryStatus = response.reader.readInt();
        SdkLog.log("AntiAddictionQuery queryStatus = " + this.queryStatus);
        sendMessage(1, Integer.valueOf(this.queryStatus));
        return;
      }
    }
    // Reached for failed requests and for a non-zero result. errMsg holds the server text, or
    // stays empty if no body was read.
    if ((cause != null) && (cause.equals("networkerror")))
      sendMessage(3, "网络错误");
    else
      sendMessage(2, errMsg);
  }
}
