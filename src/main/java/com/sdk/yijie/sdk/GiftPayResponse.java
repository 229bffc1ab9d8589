/*
 * Turns the reply of a currency payment into a listener call: a state byte of 0 means success with
 * the server message, and anything else reports failure.
 */
package com.sdk.yijie.sdk;

import com.sdk.pay.YJPayListener;

public final  class GiftPayResponse implements ResponseCallback {
	private GiftPayManager manager;
	private YJPayListener listener;
	
	public GiftPayResponse(GiftPayManager giftPayManager, YJPayListener listener) {
		manager = giftPayManager;
		this.listener = listener;
	}
	
	@Override
	public final void response(boolean success, HttpResponse response, String tag) {
		SdkLog.log("payCurrency #result=" + success + " #notes=" + tag);
		String msg = "支付平台币失败";
		
		if (success) {
			int state = response.reader.readByte();
			msg = response.reader.readString(-1);
			
			SdkLog.log("payCurrency #state=" + state + " #msg=" + msg);

			if (state == 0) {
				listener.paySuccess(msg);
    		    return;
        	}
		}
		
		// Code 10 for a network error tag, otherwise code 11 with the server message or, if no
		// reply was read, the default failure text.
		if (tag != null && tag.equals("networkerror")) {
			listener.payFail(10, "网络错误");
		} else {
			listener.payFail(11, msg);
		}
	}
}
