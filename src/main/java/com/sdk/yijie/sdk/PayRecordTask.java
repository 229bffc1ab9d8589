/*
 * Reads total pay records from the reply and builds one JSON object per record. It then hands the
 * array, as a string, to the listener on the thread that runs this task.
 */
package com.sdk.yijie.sdk;

import com.sdk.helper.YJResultData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PayRecordTask implements Runnable {
	private PayRecordCallback callback;
	private long total;
	private HttpResponse response;
	
	PayRecordTask(PayRecordCallback callback, long total, HttpResponse response) {
		this.callback = callback;
		this.total = total;
		this.response = response;
	}
	
	@Override
	public final void run() {
		JSONArray jsonarray = new JSONArray();
        
        // Each record is, in order, an int amount, two bytes, two strings, a long time and four
        // ints; the reader must be positioned right after the total.
        for(int i = 0; i < total; ++i) {
        	try {
        		JSONObject payrecordobj = new JSONObject();
        		payrecordobj.put("amount", response.reader.readInt());
        		payrecordobj.put("paytype", response.reader.readByte());
        		payrecordobj.put("payresult", response.reader.readByte());
        		payrecordobj.put("game", response.reader.readString(-1));
        		payrecordobj.put("trade", response.reader.readString(-1));
        		payrecordobj.put("time", response.reader.readLong());
        		payrecordobj.put("currency", response.reader.readInt());
        		payrecordobj.put("wallet", response.reader.readInt());
        		payrecordobj.put("redpay", response.reader.readInt());
        		payrecordobj.put("cash", response.reader.readInt());
        		jsonarray.put(payrecordobj);
        		
        		SdkLog.log("getPayRecord response: #recordInfo=" + payrecordobj.toString());
        	} catch (JSONException e) {
                // A record whose JSON build fails is dropped from the array, and the loop goes on.
                e.printStackTrace();
            }
        }
        
        callback.listener.onCallBack(YJResultData.REQUST_SUCCESS, jsonarray.toString());
	}
}
