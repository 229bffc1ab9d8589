/*
 * Maps each message code from AntiAddictionChecker to user feedback. Code 0 shows a login-prompt
 * toast. Code 1 sends a success callback carrying the status as text. Codes 2 and 3 show an error
 * toast and then send a callback with result 12.
 */
package com.sdk.yijie.sdk;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sdk.helper.YJResultData;

final class AntiAddictionHandler extends Handler
{
  private AntiAddictionChecker owner;

  AntiAddictionHandler(AntiAddictionChecker checker)
  {
    this.owner = checker;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 0:
      Toast.makeText(this.owner.context, "请先登陆", Toast.LENGTH_LONG).show();
      break;
    case 1:
      if (this.owner.listener != null)
        this.owner.listener.onCallBack(YJResultData.REQUST_SUCCESS, "" + this.owner.queryStatus);
      break;
    case 2:
    {
      // String.valueOf turns a null obj into the text "null", so the default below replaces only
      // an empty message.
      String errMsg = String.valueOf(msg.obj);
      if ((errMsg == null) || (errMsg.isEmpty()))
        errMsg = "防沉迷查询失败";
      Toast.makeText(this.owner.context, errMsg, Toast.LENGTH_LONG).show();
      if (this.owner.listener != null)
        this.owner.listener.onCallBack(12, errMsg);
      break;
    }
    case 3:
    {
      // The network-error text comes from a string resource, not from msg.obj.
      String networkError = ResourceHelper.getString(this.owner.context, "sf_network_error");
      Toast.makeText(this.owner.context, networkError, Toast.LENGTH_LONG).show();
      if (this.owner.listener != null)
        this.owner.listener.onCallBack(12, networkError);
      break;
    }
    default:
      break;
    }
  }
}
