/*
 * Parses the reply text as JSON and stores its "qq" string with SdkConfig.setServiceQq, whatever
 * the result code; bad JSON or a missing key leaves the setting unchanged.
 */
package com.sdk.yijie.sdk;

import com.sdk.helper.YJInfoListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServiceQqListener implements YJInfoListener {
    private PayCallbackHolder callback;

    public ServiceQqListener(PayCallbackHolder callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onCallBack(int resultcode, String result) {
        try {
            SdkConfig.setServiceQq(new JSONObject(result).getString("qq"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
