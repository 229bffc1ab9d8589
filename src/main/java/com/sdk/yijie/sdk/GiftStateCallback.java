/*
 * Handles the response to a gift-claim update. On state 0 the listener receives the gift code
 * string, not the message. A network error maps to NETWORK_ERROR. Any other outcome maps to
 * UPDATE_GIFT_STATE_FAIL, with the server message or a default text.
 */
package com.sdk.yijie.sdk;

import com.sdk.helper.YJInfoListener;
import com.sdk.helper.YJResultData;

public final class GiftStateCallback
  implements ResponseCallback
{
  private YJInfoListener listener;
  private SdkInstance manager;

  public GiftStateCallback(SdkInstance manager, YJInfoListener listener)
  {
    this.manager = manager;
    this.listener = listener;
  }

  @Override
  public final void response(boolean ok, HttpResponse response, String cause)
  {
    SdkLog.log("updateGiftState #result=" + ok + " #notes=" + cause);
    String msg = "更新礼包领取状态失败";
    if (ok)
    {
      int state = response.reader.readInt();
      msg = response.reader.readString(-1);
      // All three fields are read before state is checked, because the code string follows the
      // message in the body.
      String giftCode = response.reader.readString(-1);
      SdkLog.log("updateGiftState #state=" + state + " #msg=" + msg);
      if (state == 0)
      {
        this.listener.onCallBack(YJResultData.REQUST_SUCCESS, giftCode);
        return;
      }
    }
    if ((cause != null) && (cause.equals("networkerror")))
    {
      this.listener.onCallBack(YJResultData.NETWORK_ERROR, "网络错误");
      return;
    }
    this.listener.onCallBack(YJResultData.UPDATE_GIFT_STATE_FAIL, msg);
  }
}
