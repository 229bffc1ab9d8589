/*
 * Applies one countdown tick to the get-code button. It keeps the button unclickable and shows
 * text that VerifyCountDownTimer has already formatted, so this runnable only touches the view.
 */
package com.sdk.yijie.sdk;

/**
 * 处理{@link VerifyCountDownTimer} 在每次计时都会通过执行本代码逻辑来改变发送验证码按钮上的倒计时文本
 */
final class CountdownTickRunnable implements Runnable {

    private String text;
    private VerifyCountDownTimer timer;

    CountdownTickRunnable(VerifyCountDownTimer timer, String text) {
        this.timer = timer;
        this.text = text;
    }

    @Override
    public void run() {
        this.timer.dialog.getCodeButton.setClickable(false);
        this.timer.dialog.getCodeButton.setText(this.text);
    }

}
