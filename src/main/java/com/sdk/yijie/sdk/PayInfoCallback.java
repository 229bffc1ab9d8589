/*
 * Parses the pay info reply. It applies the pay type, unpacks per-channel parameters from a JSON
 * array, and stores pay amounts, currency details and pay rate in shared static config. It also
 * appends each red envelope to the PayService list. Every value comes from one sequential reader,
 * so each field must be read in full even when its JSON is unusable, or every later read would be
 * shifted. The listener then hears success with the raw params string, or a network or pay-info
 * failure code.
 */
package com.sdk.yijie.sdk;

import com.sdk.helper.YJInfoListener;
import com.sdk.helper.YJResultData;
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
        	// ints, currency string, a short, a red envelope count short, then the red envelopes.
        	int resultcode = response.reader.readByte();
        	SdkLog.log("getPayParams: #resultcode=" + resultcode);
        
        	if (resultcode == 0) {
        		// The int is widened to long for SdkUtils.setPayType.
        		long paytype = response.reader.readInt();
            	SdkUtils.setPayType(paytype);
            	String payparams = response.reader.readString(-1);
            
            	try {
                    // Declared outside the loop, so an entry without a paytype key keeps the
                    // previous entry's type; a first entry without the key sees 0, which matches
                    // no branch.
                    int entryPayType = 0;
                    JSONArray jsonarray = new JSONArray(payparams);
                    
                    // A non-object element makes getJSONObject throw JSONException, which abandons
                    // the rest of the array.
                    for (int i = 0; i < jsonarray.length(); ++i) {
                    	JSONObject entry = jsonarray.getJSONObject(i);
                    	String payparam = null;
                    	
                    	if (entry.has("paytype")) {
                            entryPayType = entry.getInt("paytype");
                        }
                    	
                    	if (entry.has("payparam")) {
                            payparam = entry.getString("payparam");
                        }
                    	
                    	// Entries with a missing or empty payparam are skipped.
                    	if (payparam != null && !payparam.isEmpty()) {
	                        JSONObject channelParams = new JSONObject(payparam);
	                        
	                        if (entryPayType == 8) {
	                        	if (channelParams.has("partner")) {
	                        		channelParams.getString("partner");
		                        }
		                        if (channelParams.has("seller")) {
		                        	channelParams.getString("seller");
			                    }
		                        if (channelParams.has("rsaprivate")) {
		                        	channelParams.getString("rsaprivate");
			                    }
		                        if (channelParams.has("rsapublic")) {
		                        	channelParams.getString("rsapublic");
			                    }
		                        if (channelParams.has("callbackurl")) {
		                        	channelParams.getString("callbackurl");
			                    }
	                    	} else if (entryPayType == 16) {//微信
	                    		// Only keys that are present overwrite the static WXfg fields;
	                    		// absent keys keep whatever an earlier reply stored.
	                    		if (channelParams.has("mchid")) {
	                    			WXfg.MCHID = channelParams.getString("mchid");
			                    }
			                    if (channelParams.has("appid")) {
			                    	WXfg.APPID = channelParams.getString("appid");
				                }
			                    if (channelParams.has("appkey")) {
			                    	WXfg.APP_SECRET = channelParams.getString("appkey");
				                }
			                    if (channelParams.has("apikey")) {
			                    	WXfg.APIKEY = channelParams.getString("apikey");
				                }
			                    if (channelParams.has("callbackurl")) {
			                    	WXfg.NOTIFY_URL = channelParams.getString("callbackurl");
				                }
	                    	}
                    	}
                    }
                } catch (JSONException e) {
                    // A bad JSON string is only logged, and reading continues with the next binary
                    // field, since the string itself was already consumed.
                    e.printStackTrace();
                }
            
                // Four ints in this order: actual, currency and wallet pay, then wallet balance.
                SdkConfig.setActualPay(response.reader.readInt());
                SdkConfig.setCurrencyPay(response.reader.readInt());
                SdkConfig.setWalletPay(response.reader.readInt());
                SdkConfig.setWalletBalance(response.reader.readInt());
            
                String currencyInfo = response.reader.readString(-1);
                
                // As above, bad JSON is only logged, and GiftPayManager keeps its earlier values
                // for any key not applied.
                try {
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
            
                // Pay rate arrives as a short here, separate from the payRate kept in
                // GiftPayManager.
                SdkConfig.setPayRate(response.reader.readShort());
                // Each red envelope that follows is a byte, four ints, a long and a string.
                int redCount = response.reader.readShort();// 红包数量
                int count = 0;
            
                // A zero or negative count skips the loop; envelopes are appended to the list that
                // getPayInfo cleared before the request.
                for (int i = 0; i < redCount; i++) {
                    RedEnvelope envelope = new RedEnvelope();
                    envelope.state = response.reader.readByte();
                    envelope.id = response.reader.readInt();
                    envelope.amount = response.reader.readInt();
                    envelope.minPrice = response.reader.readInt();
                    envelope.activityDuration = response.reader.readInt();
                    envelope.savedTime = response.reader.readLong();
                    envelope.note = response.reader.readString(-1);
                    payService.redEnvelopes.add(envelope);
                
                    // For example, states 0, 1, 0 give a count of 2, while all three envelopes
                    // stay in the list.
                    if (envelope.state == 0) {
                        count += 1;
                    }
                }
            
                // Only red envelopes with state 0 are counted.
                SdkConfig.setRedEnvelopeCount(count);
            
                SdkLog.log("getPayParams: #paytype=" + paytype
                    + " #payparams=" + payparams
                    + " #currencyInfo=" + currencyInfo
                    + " #ActualPay=" + SdkConfig.getActualPay()
                    + " #CurrencyPay=" + SdkConfig.getCurrencyPay()
                    + " #WalletPay=" + SdkConfig.getWalletPay()
                    + " #WalletBalance=" + SdkConfig.getWalletBalance()
                    + " #payrate=" + SdkConfig.getPayRate() 
                    + " #redCount = " + redCount);
            
                // The listener gets the raw params JSON string, not the parsed values.
                listener.onCallBack(YJResultData.REQUST_SUCCESS, payparams);
                return;
        	}
        }
        
        // Reached when the request failed or the result code was nonzero; in the latter case the
        // rest of the reply is left unread.
        if (tag != null && tag.equals("networkerror")) {
        	listener.onCallBack(YJResultData.NETWORK_ERROR, "网络错误");
		} else {
			listener.onCallBack(YJResultData.GET_PAY_INFO_FAIL, "获取支付参数失败");
		}
	}
}
