/*
 * Handles the pay record reply. It reads the result, message and record total, then hands record
 * parsing to a PayRecordTask on a new thread, which reports through this callback's listener.
 */
package com.sdk.yijie.sdk;

import com.sdk.helper.YJInfoListener;
import com.sdk.helper.YJResultData;

public final class PayRecordCallback implements ResponseCallback {
	private PayService payService;
	/**
	 * Package visible so that PayRecordTask can report the result.
	 */
	final YJInfoListener listener;
	
	public PayRecordCallback(PayService payService, YJInfoListener listener) {
		this.payService = payService;
		this.listener = listener;
	}
	
	@Override
	public final void response(boolean success, HttpResponse response, String tag) {
		SdkLog.log("getPayRecord: response result =  " + success);
        String msg = "";
		long total;
      
        if (success) {
        	int resultcode = response.reader.readByte();
            // The message is read before the result check so that a failure can pass on the
            // server's text.
            msg = response.reader.readString(-1);
            
            if (resultcode == 0) {
                total = response.reader.readLong();
                
                SdkLog.log("getPayRecord: #resultcode=" + resultcode
                    + " #total=" + total);
                
                // No records returns an empty JSON array at once, without starting a thread.
                if (total == 0) {
                	listener.onCallBack(YJResultData.REQUST_SUCCESS, "[]");
                    return;
                }
                
                (new Thread(new PayRecordTask(this, total, response))).start();
                return;
          	}
        }
        
        if (tag != null && tag.equals("networkerror")) {
        	listener.onCallBack(YJResultData.NETWORK_ERROR, "网络错误");
		} else {
			// msg is empty when the request failed without a network error tag.
			listener.onCallBack(YJResultData.GET_PAY_RECORD_FAIL, msg);
		}
	}
}
