/*
 * Handles the verify-code request result. Success starts the get-code button countdown, a network
 * error reports code 3, and anything else reports code 2.
 */
package com.sdk.yijie.sdk;

import com.sdk.helper.YJInfoListener;
import com.sdk.helper.YJResultData;

/**
 * 获取手机验证码的响应处理
 */
final class VerifyCodeCallback implements YJInfoListener {

    private LoginDialog dialog;

    VerifyCodeCallback(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCallBack(int code, String msg) {

        // On success msg must be an integer number of seconds, or Integer.valueOf throws
        // NumberFormatException; "60" gives a 60000 ms timer ticking every 1000 ms.
        if (code == YJResultData.REQUST_SUCCESS) {
            //获取验证码成功，从相应体中获取验证码的倒计时
            this.dialog.countdownSeconds = Integer.valueOf(msg);
            //设置验证码获取按钮上的倒计时效果
            this.dialog.countDownTimer = new
                    VerifyCountDownTimer(this.dialog, this.dialog.countdownSeconds * 1000, 1000);
            this.dialog.countDownTimer.start();
        } else if (code == YJResultData.NETWORK_ERROR) {
            LoginDialog.sendResult(this.dialog, 3, "");
        } else {
            LoginDialog.sendResult(this.dialog, 2, msg);
        }
    }
}
