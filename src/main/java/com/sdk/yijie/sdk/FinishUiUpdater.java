package com.sdk.yijie.sdk;

final class FinishUiUpdater implements Runnable {

    FinishUiUpdater(VerifyCodeCountDownTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void run() {
        // The button of the tab that asked for the code is made clickable again with the
        // default label.
        if (timer.tab.equals("phone")) {
            timer.dialog.phoneVerifyButton.setClickable(true);
            timer.dialog.phoneVerifyButton.setText(ResourceHelper.getString(timer.activity, "sf_get_verify_code"));
        } else {
            timer.dialog.emailVerifyButton.setClickable(true);
            timer.dialog.emailVerifyButton.setText(ResourceHelper.getString(timer.activity, "sf_get_verify_code"));
        }
    }

    private VerifyCodeCountDownTimer timer;

}
