/*
 * Handles the pay rate reply. On result 0 it reads actual, currency and wallet pay into SdkConfig
 * and reports success; otherwise it reports a network or pay-info failure.
 */
package com.sdk.yijie.sdk;

import com.sdk.helper.YJInfoListener;
import com.sdk.helper.YJResultData;

final class PayRateCallback implements ResponseCallback {
	private PayService payService;
	private YJInfoListener listener;
	
	PayRateCallback(PayService payService, YJInfoListener listener) {
		this.payService = payService;
		this.listener = listener;
	}
	
	@Override
	public final void response(boolean success, HttpResponse response, String tag) {
		SdkLog.log("getPayInfo: response result =  " + success);
        
        if (success) {
        	int resultcode = response.reader.readByte();
        	SdkLog.log("getPayParams: #resultcode=" + resultcode);
        
        	if (resultcode == 0) {
            	SdkConfig.setActualPay(response.reader.readInt());
                SdkConfig.setCurrencyPay(response.reader.readInt());
                SdkConfig.setWalletPay(response.reader.readInt());
	  
	            // Wallet balance and pay rate are not in this reply, so the log shows whatever
	            // values SdkConfig already held.
	            SdkLog.log("getPayParams:  #ActualPay=" + SdkConfig.getActualPay() 
		            + " #CurrencyPay=" + SdkConfig.getCurrencyPay()
		            + " #WalletPay=" + SdkConfig.getWalletPay()
		            + " #WalletBalance=" + SdkConfig.getWalletBalance()
		            + " #payrate=" + SdkConfig.getPayRate());
	  
	            listener.onCallBack(YJResultData.REQUST_SUCCESS, "success");
	            return;
        	}
        }
        
        // A networkerror tag takes precedence; any other failure, including a nonzero result code,
        // gets the pay-info failure code.
        if (tag != null && tag.equals("networkerror")) {
        	listener.onCallBack(YJResultData.NETWORK_ERROR, "网络错误");
		} else {
			listener.onCallBack(YJResultData.GET_PAY_INFO_FAIL, "获取支付参数失败");
		}
	}
}
