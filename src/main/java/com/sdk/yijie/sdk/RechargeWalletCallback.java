package com.sdk.yijie.sdk;

import android.app.Activity;
import android.content.Intent;

import com.sdk.helper.YJInfoListener;
import com.sdk.pay.activity.YijieRechargeWalletActivity;

public final class RechargeWalletCallback implements YJInfoListener {
    private PayCallbackHolder listener;
    private Activity activity;

    public RechargeWalletCallback(PayCallbackHolder listener, Activity activity) {
        super();
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onCallBack(int resultcode, String result) {
        if (resultcode == 0) {
            activity.startActivity(new Intent(activity, YijieRechargeWalletActivity.class));
        } else {
            listener.payListener.payFail(4, result);
        }
    }
}
