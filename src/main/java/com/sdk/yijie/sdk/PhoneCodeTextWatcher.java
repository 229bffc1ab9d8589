/*
 * Re-checks the phone tab's submit button on each text change. When that tab is current, the
 * phone, password and code fields are all read fresh. The button becomes enabled and opaque if
 * every one of them is non-empty, and disabled and dimmed if any is empty.
 */
package com.sdk.yijie.sdk;

import android.text.Editable;
import android.text.TextWatcher;

final class PhoneCodeTextWatcher implements TextWatcher {

    PhoneCodeTextWatcher(AccountDialog dialog) {

        this.dialog = dialog;

    }

    @Override
    public final void afterTextChanged(Editable text) {

    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // Matches the tag ignoring case; while another tab is shown, nothing changes.
        if (dialog.tabHost.getCurrentTabTag().equalsIgnoreCase("phone")) {
            String phone = dialog.phoneEdit.getText().toString();
            String password = dialog.passwordEdit.getText().toString();
            String code = dialog.codeEdit.getText().toString();
            if (!password.isEmpty() && !phone.isEmpty() && !code.isEmpty()) {
                dialog.submitButton.getBackground().setAlpha(255);
                dialog.submitButton.setEnabled(true);
            } else {
                dialog.submitButton.getBackground().setAlpha(100);
                dialog.submitButton.setEnabled(false);
            }
        }
    }

    private AccountDialog dialog;

}
