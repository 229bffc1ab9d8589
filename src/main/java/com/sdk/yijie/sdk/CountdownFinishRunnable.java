/*
 * Runs when the verify-code countdown ends. It restores the get-code button's label from the
 * sf_get_verify_code resource and makes the button clickable again, undoing what each tick set.
 */
package com.sdk.yijie.sdk;

/**
 * 处理{@link VerifyCountDownTimer} 结束的时候需要执行的代码逻辑
 */
final class CountdownFinishRunnable implements Runnable {

    private VerifyCountDownTimer timer;

    CountdownFinishRunnable(VerifyCountDownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        this.timer.dialog.getCodeButton.setText(ResourceHelper.getString(
                this.timer.dialog.context, "sf_get_verify_code"));
        this.timer.dialog.getCodeButton.setClickable(true);
    }

}
