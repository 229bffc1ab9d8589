/*
 * Keeps the login button's enabled state in step with the phone tab's two fields. On each text
 * change while the phone tab is current, the button is enabled at full opacity only when both
 * phone and verify code are non-empty.
 */
package com.sdk.yijie.sdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TabHost;

/**
 * 手机验证码一键登陆界面上输入框变化监听
 */
final class PhoneLoginCodeTextWatcher implements TextWatcher {

    private LoginDialog dialog;
    private TabHost tabHost;

    PhoneLoginCodeTextWatcher(LoginDialog dialog, TabHost tabHost) {
        this.dialog = dialog;
        this.tabHost = tabHost;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // On any other tab nothing changes, so the username watchers' decision is left alone;
        // fields are not trimmed, so whitespace counts as content.
        if (this.tabHost.getCurrentTabTag().equalsIgnoreCase("phone")) {
            // Same rule as PhoneLoginTextWatcher with the checks swapped. Both fields non-empty
            // enables the button; otherwise alpha 100 and disabled.
            if (!this.dialog.phoneInput.getText().toString().isEmpty()
                    && !this.dialog.verifyCodeInput.getText().toString().isEmpty()) {
                this.dialog.loginButton.getBackground().setAlpha(255);
                this.dialog.loginButton.setEnabled(true);
            } else {
                this.dialog.loginButton.getBackground().setAlpha(100);
                this.dialog.loginButton.setEnabled(false);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
