/*
 * Enables the login button only while the phone tab is current and both the verify-code and phone
 * fields hold text. Otherwise the button is dimmed and disabled.
 */
package com.sdk.yijie.sdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TabHost;

/**
 * 手机验证码一键登陆界面上输入框变化监听
 */
final class PhoneLoginTextWatcher implements TextWatcher {

    private LoginDialog dialog;
    private TabHost tabHost;

    PhoneLoginTextWatcher(LoginDialog dialog, TabHost tabHost) {
        this.dialog = dialog;
        this.tabHost = tabHost;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Tag matching ignores case; on other tabs this watcher leaves the button untouched.
        if (this.tabHost.getCurrentTabTag().equalsIgnoreCase("phone")) {
            if (!this.dialog.verifyCodeInput.getText().toString().isEmpty()
                    && !this.dialog.phoneInput.getText().toString().isEmpty()) {
                this.dialog.loginButton.getBackground().setAlpha(255);
                this.dialog.loginButton.setEnabled(true);
            } else {
                // Alpha 100 out of 255 dims the background to show the disabled state.
                this.dialog.loginButton.getBackground().setAlpha(100);
                this.dialog.loginButton.setEnabled(false);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
