/*
 * Enables the login button only while the tab tagged username (any case) is current and both the
 * static account and password fields hold text. Otherwise the button is dimmed to alpha 100 and
 * disabled.
 */
package com.sdk.yijie.sdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TabHost;

/**
 * 用户名密码/密码登陆时的输入框变化监听
 */
final class UsernamePasswordTextWatcher implements TextWatcher {

    private LoginDialog dialog;
    private TabHost tabHost;

    UsernamePasswordTextWatcher(LoginDialog dialog, TabHost tabHost) {
        this.dialog = dialog;
        this.tabHost = tabHost;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // On the phone tab this watcher does nothing, leaving that tab's own watchers to decide
        // the button state; whitespace counts as text.
        if (this.tabHost.getCurrentTabTag().equalsIgnoreCase("username")) {
            if (!LoginDialog.accountInput.getText().toString().isEmpty()
                    && !LoginDialog.passwordInput.getText().toString().isEmpty()) {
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
