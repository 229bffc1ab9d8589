package com.sdk.yijie.sdk;

final class FinishUiUpdater implements Runnable {

    FinishUiUpdater(VerifyCodeCountDownTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void run() {
        // The button of whichever tab is current at finish is made clickable again with the
        // default label.
        if (timer.dialog.tabHost.getCurrentTabTag().equals("phone")) {
            timer.dialog.phoneVerifyButton.setClickable(true);
            timer.dialog.phoneVerifyButton.setText(ResourceHelper.getString(timer.activity, "sf_get_verify_code"));
        } else {
            timer.dialog.emailVerifyButton.setClickable(true);
            timer.dialog.emailVerifyButton.setText(ResourceHelper.getString(timer.activity, "sf_get_verify_code"));
        }
    }

    private VerifyCodeCountDownTimer timer;

}
