package com.sdk.yijie.sdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TabHost;

/**
 * Enables the register button on the user-name tab once account and password are non-empty, the
 * same rule as RegisterTabChangeListener; PasswordInputWatcher shares it.
 */
class AccountInputWatcher implements TextWatcher {

    AccountInputWatcher(RegisterDialog dialog, TabHost tabHost) {
        this.dialog = dialog;
        this.tabHost = tabHost;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable text) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // Edits made while the phone tab is showing leave the button alone.
        if (tabHost.getCurrentTabTag().equalsIgnoreCase("username")) {
            boolean filled = !RegisterDialog.accountInput.getText().toString().isEmpty()
                    && !RegisterDialog.passwordInput.getText().toString().isEmpty();
            dialog.registerButton.getBackground().setAlpha(filled ? 255 : 100);
            dialog.registerButton.setEnabled(filled);
        }
    }

    private final RegisterDialog dialog;

    private final TabHost tabHost;
}
