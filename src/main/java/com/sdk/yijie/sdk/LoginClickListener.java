/*
 * Handles the login button. On the tab tagged exactly "username" it starts account login at once.
 * On any other tab it treats the phone tab as active and checks the trimmed phone and the verify
 * code. It then either reports a failure with result code 2 or starts phone login.
 */
package com.sdk.yijie.sdk;

import android.view.View;
import android.widget.TabHost;

/**
 * 项目中各种登陆方式下的登陆按钮点击监听处理
 */
final class LoginClickListener extends NoDoubleClickListener {

    private LoginDialog dialog;
    private TabHost tabHost;

    LoginClickListener(LoginDialog dialog, TabHost tabHost) {
        this.dialog = dialog;
        this.tabHost = tabHost;
    }

    @Override
    public void onNoDoubleClick(View v) {

        // The tag comparison is case-sensitive here, unlike the text watchers, which ignore case.
        if (this.tabHost.getCurrentTabTag().equals("username")) {
            //当前为账号/密码登陆，直接进入账号密码登陆的逻辑代码
            this.dialog.loginButton.getBackground().setAlpha(255);
            LoginDialog.loginByAccount(this.dialog);
            return;
        }

        //当前为手机一键登陆，需要对手机号和验证码进行检查
        String phone = this.dialog.phoneInput.getText().toString().trim();
        // The code is not trimmed, so only a truly empty field is rejected; a single space passes.
        String verifyCode = this.dialog.verifyCodeInput.getText().toString();
        if (!SdkUtils.isValidPhone(phone)) {
            LoginDialog.sendResult(this.dialog, 2, ResourceHelper.getString(
                    this.dialog.context, "sf_phone_error"));
        } else if (verifyCode.isEmpty()) {
            LoginDialog.sendResult(this.dialog, 2, ResourceHelper.getString(
                    this.dialog.context, "sf_verify_code_error"));
        } else {
            this.dialog.loginButton.getBackground().setAlpha(255);
            LoginDialog.loginByPhone(this.dialog);
        }
    }
}
