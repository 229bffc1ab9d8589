package com.sdk.yijie.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class GiftInfoJsonTask
  implements Runnable
{
  private long count;
  private HttpResponse info;
  private GiftInfoCallback parent;

  GiftInfoJsonTask(GiftInfoCallback paramGiftInfoCallback, long paramLong, HttpResponse paramHttpResponse)
  {
    this.parent = paramGiftInfoCallback;
    this.count = paramLong;
    this.info = paramHttpResponse;
  }

  @Override
  public final void run()
  {
    JSONArray localJSONArray = new JSONArray();
    for (int i = 0; i < this.count; i++)
    {
      try
      {
        JSONObject localJSONObject = new JSONObject();
        int j = this.info.reader.readInt();
        localJSONObject.put("isget", j);
        long l1 = this.info.reader.readLong();
        localJSONObject.put("giftid", l1);
        long l2 = this.info.reader.readLong();
        localJSONObject.put("gameid", l2);
        String str1 = this.info.reader.readString(-1);
        localJSONObject.put("giftname", str1);
        String str2 = this.info.reader.readString(-1);
        localJSONObject.put("content", str2);
        String str3 = this.info.reader.readString(-1);
        localJSONObject.put("icon", str3);
        long l3 = this.info.reader.readLong();
        localJSONObject.put("total", l3);
        long l4 = this.info.reader.readLong();
        localJSONObject.put("remain", l4);
        String str4 = this.info.reader.readString(-1);
        localJSONObject.put("starttime", str4);
        String str5 = this.info.reader.readString(-1);
        localJSONObject.put("endtime", str5);
        String str6 = this.info.reader.readString(-1);
        localJSONObject.put("code", str6);
        localJSONArray.put(localJSONObject);
        SdkLog.log("getGiftInfo response: #recordInfo=" + localJSONObject.toString());
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
      }
    }
    this.parent.listener.onCallBack(0, localJSONArray.toString());
  }
}
