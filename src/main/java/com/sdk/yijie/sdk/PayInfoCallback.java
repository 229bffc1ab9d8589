package com.sdk.yijie.sdk;

import com.sdk.helper.YJInfoListener;
import com.sdk.pay.channel.WXfg;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PayInfoCallback implements ResponseCallback {
	private PayService payService;
	private YJInfoListener listener;
	
	PayInfoCallback(PayService payService, YJInfoListener listener) {
		this.payService = payService;
		this.listener = listener;
	}
	
	@Override
	public final void response(boolean success, HttpResponse response, String tag) {
		SdkLog.log("getPayInfo: response result =  " + success);
        
        if (success) {
        	// The reply is read in strict sequence: result byte, pay type int, params string, four
        	// ints, currency string, a short, a record count short, then the records.
        	int resultcode = response.reader.readByte();
        	SdkLog.log("getPayParams: #resultcode=" + resultcode);
        
        	if (resultcode == 0) {
        		// The int is widened to long before it is stored.
        		long paytype = response.reader.readInt();
            	SdkUtils.setPayType(paytype);
            	String payparams = response.reader.readString(-1);
            
            	try {
                    // Declared outside the loop, so an entry without paytype keeps the previous
                    // entry's value.
                    int paytypes = 0;
                    JSONArray jsonarray = new JSONArray(payparams);
                    
                    for (int i = 0; i < jsonarray.length(); ++i) {
                    	JSONObject payparamsobj = jsonarray.getJSONObject(i);
                    	String payparam = null;
                    	
                    	if (payparamsobj.has("paytype")) {
                            paytypes = payparamsobj.getInt("paytype");
                        }
                    	
                    	if (payparamsobj.has("payparam")) {
                            payparam = payparamsobj.getString("payparam");
                        }
                    	
                    	if (payparam != null && !payparam.isEmpty()) {
	                        JSONObject payparamobj = new JSONObject(payparam);
	                        
	                        if (paytypes == 8) {
	                        	if (payparamobj.has("partner")) {
	                        		payparamobj.getString("partner");
		                        }
		                        if (payparamobj.has("seller")) {
		                        	payparamobj.getString("seller");
			                    }
		                        if (payparamobj.has("rsaprivate")) {
		                        	payparamobj.getString("rsaprivate");
			                    }
		                        if (payparamobj.has("rsapublic")) {
		                        	payparamobj.getString("rsapublic");
			                    }
		                        if (payparamobj.has("callbackurl")) {
		                        	payparamobj.getString("callbackurl");
			                    }
	                    	} else if (paytypes == 16) {//微信
	                    		if (payparamobj.has("mchid")) {
	                    			WXfg.MCHID = payparamobj.getString("mchid");
			                    }
			                    if (payparamobj.has("appid")) {
			                    	WXfg.APPID = payparamobj.getString("appid");
				                }
			                    if (payparamobj.has("appkey")) {
			                    	WXfg.APP_SECRET = payparamobj.getString("appkey");
				                }
			                    if (payparamobj.has("apikey")) {
			                    	WXfg.APIKEY = payparamobj.getString("apikey");
				                }
			                    if (payparamobj.has("callbackurl")) {
			                    	WXfg.NOTIFY_URL = payparamobj.getString("callbackurl");
				                }
	                    	}
                    	}
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            
                // These four ints go to the session, pause, duration and last-activity setters, in
                // that order.
                SdkConfig.setSessionStartTime(response.reader.readInt());
                SdkConfig.setPauseStartTime(response.reader.readInt());
                SdkConfig.setTotalDuration(response.reader.readInt());
                SdkConfig.setLastActivityTime(response.reader.readInt());
            
                String currencyInfo = response.reader.readString(-1);
                PayService service = payService;
                
                try {
                	// Keys that are absent keep the GiftPayManager values from earlier replies.
                	JSONObject currencyInfoObj = new JSONObject(currencyInfo);
                	
                	if (currencyInfoObj.has("currencyName")) {
                		GiftPayManager.currencyName = currencyInfoObj.getString("currencyName");
                    }
                	if (currencyInfoObj.has("currencyBalance")) {
                		GiftPayManager.currencyBalance = currencyInfoObj.getLong("currencyBalance");
                    }
                	if (currencyInfoObj.has("payRate")) {
                		GiftPayManager.payRate = currencyInfoObj.getInt("payRate");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            
                // Read as a short.
                SdkConfig.setMaxEvents(response.reader.readShort());
                // Each record that follows is a byte, four ints, a long and a string.
                int redCount = response.reader.readShort();// 红包数量
                int count = 0;
            
                for (int i = 0; i < redCount; i++) {
                    StatisticRecord record = new StatisticRecord();
                    record.subType = response.reader.readByte();
                    record.startTime = response.reader.readInt();
                    record.duration = response.reader.readInt();
                    record.lastTime = response.reader.readInt();
                    record.activityDuration = response.reader.readInt();
                    record.savedTime = response.reader.readLong();
                    record.error = response.reader.readString(-1);
                    // Appends to the list that getPayInfo cleared before sending the request.
                    payService.payRecords.add(record);
                
                    if (record.subType == 0) {
                        count += 1;
                    }
                }
            
                // Only records with subType 0 are counted.
                SdkConfig.setRetryCount(count);
            
                SdkLog.log("getPayParams: #paytype=" + paytype
                    + " #payparams=" + payparams
                    + " #currencyInfo=" + currencyInfo
                    + " #ActualPay=" + SdkConfig.getSessionStartTime()
                    + " #CurrencyPay=" + SdkConfig.getPauseStartTime()
                    + " #WalletPay=" + SdkConfig.getTotalDuration()
                    + " #WalletBalance=" + SdkConfig.getLastActivityTime()
                    + " #payrate=" + SdkConfig.getMaxEvents() 
                    + " #redCount = " + redCount);
            
                // On success the listener gets the raw pay-params JSON.
                listener.onCallBack(0, payparams);
                return;
        	}
        }
        
        // Code 10 is a network error. Code 4 is any other failure.
        if (tag != null && tag.equals("networkerror")) {
        	listener.onCallBack(10, "网络错误");
		} else {
			listener.onCallBack(4, "获取支付参数失败");
		}
	}
}
