/*
 * Turns the gift-code check response into exactly one listener callback. A state of 0 gives
 * success with the server message. A cause of "networkerror" gives NETWORK_ERROR. Anything else
 * gives CHECK_GIFT_CODE_FAIL.
 */
package com.sdk.yijie.sdk;

import com.sdk.helper.YJInfoListener;
import com.sdk.helper.YJResultData;

public final class GiftCodeCallback
  implements ResponseCallback
{
  private YJInfoListener listener;
  private SdkInstance manager;

  public GiftCodeCallback(SdkInstance manager, YJInfoListener listener)
  {
    this.manager = manager;
    this.listener = listener;
  }

  @Override
  public final void response(boolean ok, HttpResponse response, String cause)
  {
    // Default text, kept when the request fails before a body can be read.
    String msg = "checkGiftCode fail";
    SdkLog.log("checkGiftCode #result=" + ok + " #notes=" + cause);
    if (ok)
    {
      int state = response.reader.readInt();
      msg = response.reader.readString(-1);
      SdkLog.log("checkGiftCode #state=" + state + " #msg=" + msg);
      if (state == 0)
      {
        this.listener.onCallBack(YJResultData.REQUST_SUCCESS, msg);
        return;
      }
    }
    // Reached both for failed requests and for a non-zero state. In the non-zero case, msg is the
    // server's message.
    if ((cause != null) && (cause.equals("networkerror")))
    {
      this.listener.onCallBack(YJResultData.NETWORK_ERROR, "网络错误");
      return;
    }
    this.listener.onCallBack(YJResultData.CHECK_GIFT_CODE_FAIL, msg);
  }
}
