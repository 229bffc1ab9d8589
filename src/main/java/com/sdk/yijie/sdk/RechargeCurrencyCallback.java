package com.sdk.yijie.sdk;

import android.app.Activity;
import android.content.Intent;

import com.sdk.helper.YJInfoListener;
import com.sdk.pay.activity.YijieRechargeCurrencyActivity;

public final class RechargeCurrencyCallback implements YJInfoListener {
    private PayCallbackHolder listener;
    private Activity activity;

    public RechargeCurrencyCallback(PayCallbackHolder listener, Activity activity) {
        super();
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onCallBack(int resultcode, String result) {
        if (resultcode == 0) {
            activity.startActivity(new Intent(activity, YijieRechargeCurrencyActivity.class));
        } else {
            listener.payListener.payFail(4, result);
        }
    }
}
