/*
 * Applies the same username-tab rule with the checks in the other order. The button is enabled at
 * full opacity only when password and account are both non-empty.
 */
package com.sdk.yijie.sdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TabHost;

/**
 * 用户名密码/密码登陆时的输入框变化监听
 */
final class UsernameTextWatcher implements TextWatcher {

    private LoginDialog dialog;
    private TabHost tabHost;

    UsernameTextWatcher(LoginDialog dialog, TabHost tabHost) {
        this.dialog = dialog;
        this.tabHost = tabHost;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Nothing is trimmed, so a field holding only spaces still counts as filled; on other tabs
        // the button is left as is.
        if (this.tabHost.getCurrentTabTag().equalsIgnoreCase("username")) {
            if (!LoginDialog.passwordInput.getText().toString().isEmpty()
                    && !LoginDialog.accountInput.getText().toString().isEmpty()) {
                this.dialog.loginButton.getBackground().setAlpha(255);
                this.dialog.loginButton.setEnabled(true);
            } else {
                this.dialog.loginButton.getBackground().setAlpha(100);
                this.dialog.loginButton.setEnabled(false);
            }
        }
    }

    public void afterTextChanged(Editable s) {
    }
}
