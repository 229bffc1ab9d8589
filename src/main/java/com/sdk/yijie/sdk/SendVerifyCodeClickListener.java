/*
 * Checks the trimmed phone number before asking for a verify code. An invalid number reports
 * result code 2 with the sf_phone_error text; a valid one calls LoginDialog.requestVerifyCode.
 */
package com.sdk.yijie.sdk;

import android.view.View;

/**
 * 获取手机验证码按钮的点击事件监听处理
 */
final class SendVerifyCodeClickListener extends NoDoubleClickListener {

    private LoginDialog dialog;

    SendVerifyCodeClickListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(View v) {
        if (!SdkUtils.isValidPhone(this.dialog.phoneInput.getText().toString().trim())) {
            LoginDialog.sendResult(dialog, 2, ResourceHelper.getString(
                    this.dialog.context, "sf_phone_error"));
        } else {
            LoginDialog.requestVerifyCode(this.dialog);
        }
    }
}
