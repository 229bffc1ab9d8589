/*
 * Each tick formats the whole seconds left into the get-code button and keeps it unclickable. The
 * finish step restores the button's text and makes it clickable again. Both updates are posted
 * through the dialog's uiHandler, so they run on that handler's thread.
 */
package com.sdk.yijie.sdk;

import android.os.CountDownTimer;

/**
 * Counts down RegisterDialog's get-code button after a code was sent and restores it at the end.
 */
final class CountdownTimer extends CountDownTimer {

    final RegisterDialog dialog;

    CountdownTimer(RegisterDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds left, e.g. 59400 ms shows 59.
        final String countdown = String.format(ResourceHelper.getString(dialog.activity, "sf_time_show"), millisUntilFinished / 1000);
        // The text is formatted before posting and captured as a final local, so the posted
        // runnable only touches the view.
        dialog.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                dialog.getCodeButton.setClickable(false);
                dialog.getCodeButton.setText(countdown);
            }
        });
    }

    @Override
    public void onFinish() {
        dialog.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                dialog.getCodeButton.setText(ResourceHelper.getString(dialog.activity, "sf_get_verify_code"));
                dialog.getCodeButton.setClickable(true);
            }
        });
    }
}
