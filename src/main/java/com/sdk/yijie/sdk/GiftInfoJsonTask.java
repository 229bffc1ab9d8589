/*
 * Reads count gift records from the response reader, each with a fixed field order. It delivers
 * them to the listener as a single JSON array string, on whatever thread runs the task.
 */
package com.sdk.yijie.sdk;

import com.sdk.helper.YJResultData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class GiftInfoJsonTask
  implements Runnable
{
  private long count;
  private HttpResponse response;
  private GiftInfoCallback parent;

  GiftInfoJsonTask(GiftInfoCallback parent, long count, HttpResponse response)
  {
    this.parent = parent;
    this.count = count;
    this.response = response;
  }

  @Override
  public final void run()
  {
    JSONArray gifts = new JSONArray();
    for (int i = 0; i < this.count; i++)
    {
      try
      {
        // Field order must match the body exactly: one int, two longs, three strings, two longs,
        // then three strings. Reading any field out of order shifts every field after it.
        JSONObject gift = new JSONObject();
        gift.put("isget", this.response.reader.readInt());
        gift.put("giftid", this.response.reader.readLong());
        gift.put("gameid", this.response.reader.readLong());
        gift.put("giftname", this.response.reader.readString(-1));
        gift.put("content", this.response.reader.readString(-1));
        gift.put("icon", this.response.reader.readString(-1));
        gift.put("total", this.response.reader.readLong());
        gift.put("remain", this.response.reader.readLong());
        gift.put("starttime", this.response.reader.readString(-1));
        gift.put("endtime", this.response.reader.readString(-1));
        gift.put("code", this.response.reader.readString(-1));
        gifts.put(gift);
        SdkLog.log("getGiftInfo response: #recordInfo=" + gift.toString());
      }
      catch (JSONException e)
      {
        // A record whose JSONObject fails to build is left out; the loop continues with the next
        // record.
        e.printStackTrace();
      }
    }
    // Success is reported even if records were skipped, so the array can hold fewer than count
    // entries.
    this.parent.listener.onCallBack(YJResultData.REQUST_SUCCESS, gifts.toString());
  }
}
