/*
 * Drives the get-code countdown. Each tick formats the remaining whole seconds and the finish
 * event restores the button, both posted through the dialog's uiHandler.
 */
package com.sdk.yijie.sdk;

import android.os.CountDownTimer;

/**
 * 通过继承CountDownTimer获取创建获取按钮上的倒计时文本
 */
final class VerifyCountDownTimer extends CountDownTimer {

    final LoginDialog dialog;

    public VerifyCountDownTimer(LoginDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Integer division truncates, so 59500 ms left shows 59.
        String countdown = String.format(ResourceHelper.getString(this.dialog.context, "sf_time_show"), millisUntilFinished / 1000);
        this.dialog.uiHandler.post(new CountdownTickRunnable(this, countdown));
    }

    @Override
    public void onFinish() {
        this.dialog.uiHandler.post(new CountdownFinishRunnable(this));
    }

}
