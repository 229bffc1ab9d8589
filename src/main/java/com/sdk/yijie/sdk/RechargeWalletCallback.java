/*
 * Reacts to the recharge-wallet info request. On REQUST_SUCCESS it opens
 * YijieRechargeWalletActivity and ignores the result text. On any other code it reports payFail
 * with GET_PAY_INFO_FAIL and that text through the holder's payListener, which must be set.
 */
package com.sdk.yijie.sdk;

import android.app.Activity;
import android.content.Intent;

import com.sdk.helper.YJInfoListener;
import com.sdk.helper.YJResultData;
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
    public final void onCallBack(int resultCode, String result) {
        if (resultCode == YJResultData.REQUST_SUCCESS) {
            activity.startActivity(new Intent(activity, YijieRechargeWalletActivity.class));
        } else {
            listener.payListener.payFail(YJResultData.GET_PAY_INFO_FAIL, result);
        }
    }
}
