package com.sdk.yijie.sdk;

import com.sdk.helper.YJInfoListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class QqInfoListener implements YJInfoListener {
    private PayCallbackHolder callback;

    public QqInfoListener(PayCallbackHolder callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onCallBack(int resultcode, String result) {
        try {
            SdkConfig.setExtraInfo(new JSONObject(result).getString("qq"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
