/*
 * Turns Alipay results posted by AlipayOrderTask and AlipaySignResponse into calls on
 * AlipayManager.payListener. Message what 1 carries a raw result, either a semicolon-separated
 * string or a map, from which resultStatus and memo are pulled; what 0 carries a failure text.
 * Status 9000 leads to paySuccess, and any other status leads to payFail with code 3.
 */
package com.sdk.yijie.sdk;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.Map;
import java.util.Set;

final class AlipayHandler extends Handler {
    private AlipayManager manager;

    AlipayHandler(AlipayManager manager) {
        super();
        this.manager = manager;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            String resultStatus = "";
            String memo = "";

            if (msg.obj instanceof String) {
                String rawResult = (String) msg.obj;
                // An empty string returns here without calling the listener.
                if (TextUtils.isEmpty(rawResult)) {
                    return;
                }
                // Each segment looks like key={value}. For "resultStatus={9000}" the start is 14
                // (the length of "resultStatus={") plus 0, and the end is the last "}" at 18, so
                // substring gives "9000".
                String[] resultParams = rawResult.split(";");
                for (String resultParam : resultParams) {
                    if (resultParam.startsWith("resultStatus")) {
                        String temp = "resultStatus={";
                        int startIndex = temp.length()
                                + resultParam.indexOf(temp);
                        int endInddx = resultParam.lastIndexOf("}");
                        resultStatus = resultParam.substring(startIndex,
                                endInddx);
                    }
                    if (resultParam.startsWith("result")) {
                        String temp = "result={";
                        int startIndex = temp.length()
                                + resultParam.indexOf(temp);
                        int endInddx = resultParam.lastIndexOf("}");
                        resultParam.substring(startIndex, endInddx);

                    }
                    if (resultParam.startsWith("memo")) {
                        String temp = "memo={";
                        int startIndex = temp.length()
                                + resultParam.indexOf(temp);
                        int endInddx = resultParam.lastIndexOf("}");
                        memo = resultParam.substring(startIndex, endInddx);
                    }
                }
            } else if (msg.obj instanceof java.util.Map) {

                java.util.Map<String, String> rawResult = (Map<String, String>) msg.obj;
                Set<String> keySet = rawResult.keySet();
                // Keys other than resultStatus, result and memo are ignored. A missing status
                // leaves the empty string, which counts as failure below.
                for (String key : keySet) {
                    if (TextUtils.equals(key, "resultStatus")) {
                        resultStatus = rawResult.get(key);
                    } else if (TextUtils.equals(key, "result")) {
                        rawResult.get(key);
                    } else if (TextUtils.equals(key, "memo")) {
                        memo = rawResult.get(key);
                    }
                }

            }

            // Any status other than 9000, including an empty one, goes to payFail with the memo
            // text, which may be empty.
            if (TextUtils.equals(resultStatus, "9000")) {
                if (manager.payListener != null) {
                    manager.payListener.paySuccess(memo);
                }

            } else {
                if (manager.payListener != null) {
                    manager.payListener.payFail(3, memo);
                }
            }
        } else if (msg.what == 0) {
            if (manager.payListener != null) {
                manager.payListener.payFail(3, (String) msg.obj);
            }
        }
    }

}
