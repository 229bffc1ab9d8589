package com.sdk.yijie.sdk;

import android.app.Activity;
import android.content.Intent;

import com.sdk.helper.YJInfoListener;
import com.sdk.pay.activity.YijiePayActivity;

public final class AlipayPayCallback implements YJInfoListener {
    private PayCallbackHolder listener;
    private Activity activity;

    public AlipayPayCallback(PayCallbackHolder listener, Activity yiJieBaseActivity) {
        super();
        this.listener = listener;
        this.activity = yiJieBaseActivity;
    }

    @Override
    public final void onCallBack(int resultcode, String result) {
        if (resultcode == 0) {
            Intent intent = new Intent(activity.getApplicationContext(), YijiePayActivity.class);
            activity.startActivity(intent);
        } else {
            listener.payListener.payFail(4, result);
        }
    }
};
