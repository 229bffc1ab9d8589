/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which can't be had here: only the
 * members the SDK calls. A billing stand-in: there is no Alipay app to pay in, so every payment
 * answers unpaid, as the map payV2 returns (resultStatus 4000 and a memo naming the trade number).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** A version of the payV2 era. */
    public String getVersion() {
        return "15.8.0";
    }

    /** Pays the signed order info ("key=value&..."); always unpaid here. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String tradeNo = "";
        for (String pair : orderInfo.split("&")) {
            if (pair.startsWith("out_trade_no=")) {
                tradeNo = pair.substring("out_trade_no=".length());
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付宝不可用，订单" + tradeNo + "未支付");
        return result;
    }
}
