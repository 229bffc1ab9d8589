/*
 * Counts down the wait before another verify code may be requested and updates the matching tab's
 * get-code button on the UI thread. Each tick formats the whole seconds left into the sf_time_show
 * text and posts it through TickUiUpdater. The finish step posts FinishUiUpdater to restore the
 * button.
 */
package com.sdk.yijie.sdk;

import android.app.Activity;
import android.os.CountDownTimer;

final class VerifyCodeCountDownTimer extends CountDownTimer {

    public VerifyCodeCountDownTimer(AccountDialog dialog, long millisInFuture, long countDownInterval, Activity activity) {

        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
        this.activity = activity;

    }

    @Override
    public final void onTick(long millisUntilFinished) {

        // Integer division drops the fraction, so 59500 ms left shows as 59.
        String timeLeft = String.format(ResourceHelper.getString(activity, "sf_time_show"), millisUntilFinished / 1000);
        activity.runOnUiThread(new TickUiUpdater(this, timeLeft));

    }

    @Override
    public final void onFinish() {

        activity.runOnUiThread(new FinishUiUpdater(this));

    }

    Activity            activity;
    final AccountDialog dialog;
    // The tab whose get-code button this countdown belongs to
    String tab = "phone";
}
