/*
 * Gates the submit button on the phone tab. Each text change re-reads the phone number, password
 * and code, whichever field actually changed. The button is enabled with alpha 255 when all three
 * are filled in, and disabled with alpha 100 when any is empty.
 */
package com.sdk.yijie.sdk;

import android.text.Editable;
import android.text.TextWatcher;

final class PhoneTextWatcher implements TextWatcher {

    PhoneTextWatcher(AccountDialog dialog) {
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
        // No update happens unless the current tab tag equals "phone" in any letter case.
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
