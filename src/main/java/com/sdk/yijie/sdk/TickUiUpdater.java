package com.sdk.yijie.sdk;

final class TickUiUpdater implements Runnable {

    TickUiUpdater(VerifyCodeCountDownTimer timer, String text) {

        this.timer = timer;
        this.text = text;

    }

    @Override
    public final void run() {
        // Only the button of the tab that asked for the code changes. Any tag other than "phone"
        // updates the email button.
        if (timer.tab.equals("phone")) {
            // The button stays unclickable while counting, so no new code can be requested.
            timer.dialog.phoneVerifyButton.setClickable(false);
            timer.dialog.phoneVerifyButton.setText(text);
        } else {
            timer.dialog.emailVerifyButton.setClickable(false);
            timer.dialog.emailVerifyButton.setText(text);
        }
    }

    private String                    text;
    private VerifyCodeCountDownTimer timer;
}
