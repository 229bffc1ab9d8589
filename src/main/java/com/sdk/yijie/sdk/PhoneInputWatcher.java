package com.sdk.yijie.sdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TabHost;

/**
 * Enables the register button on the phone tab once number, code and password are all non-empty,
 * the same rule as RegisterTabChangeListener; PhonePasswordWatcher and CodeInputWatcher share it.
 */
class PhoneInputWatcher implements TextWatcher {

    PhoneInputWatcher(RegisterDialog dialog, TabHost tabHost) {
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
        // Edits made while the user-name tab is showing leave the button alone.
        if (tabHost.getCurrentTabTag().equalsIgnoreCase("phone")) {
            boolean filled = !dialog.phoneInput.getText().toString().isEmpty()
                    && !dialog.codeInput.getText().toString().isEmpty()
                    && !dialog.phonePasswordInput.getText().toString().isEmpty();
            dialog.registerButton.getBackground().setAlpha(filled ? 255 : 100);
            dialog.registerButton.setEnabled(filled);
        }
    }

    private final RegisterDialog dialog;

    private final TabHost tabHost;
}
