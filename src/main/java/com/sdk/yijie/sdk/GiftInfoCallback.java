/*
 * Handles the gift list response. The body holds an int code and a message, followed on success by
 * a record count. A count of zero returns "[]" at once. Otherwise GiftInfoJsonTask parses the
 * records on a new thread and calls the listener itself.
 */
package com.sdk.yijie.sdk;

import com.sdk.helper.YJInfoListener;
import com.sdk.helper.YJResultData;

public final class GiftInfoCallback
  implements ResponseCallback
{
  /**
   * Package-visible so GiftInfoJsonTask can report through this same listener.
   */
  final YJInfoListener listener;
  private SdkInstance manager;

  public GiftInfoCallback(SdkInstance manager, YJInfoListener listener)
  {
    this.manager = manager;
    this.listener = listener;
  }

  @Override
  public final void response(boolean ok, HttpResponse response, String cause)
  {
    SdkLog.log("getGiftInfo #result=" + ok + " #notes=" + cause);
    String msg = "获取礼包信息失败";
    if (ok)
    {
      int code = response.reader.readInt();
      msg = response.reader.readString(-1);
      if (code == 0)
      {
        long total = response.reader.readCount();
        SdkLog.log("getGiftInfo response: #resultcode=" + code + " #total=" + total);
        if (total == 0L)
        {
          this.listener.onCallBack(YJResultData.REQUST_SUCCESS, "[]");
          return;
        }
        // The reader is handed over positioned just after the count, so the task reads the records
        // from there, in order.
        new Thread(new GiftInfoJsonTask(this, total, response)).start();
        return;
      }
    }
    if ((cause != null) && (cause.equals("networkerror")))
    {
      this.listener.onCallBack(YJResultData.NETWORK_ERROR, "网络错误");
      return;
    }
    this.listener.onCallBack(YJResultData.GET_GIFT_INFO_FAIL, msg);
  }
}
