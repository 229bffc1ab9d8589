/*
 * While the phone tab is showing, sets the submit button from the phone, password and code fields
 * on every text change. It re-reads all three fields each time. The button is enabled at full
 * opacity when all three hold text, and disabled at alpha 100 otherwise.
 */
package com.sdk.yijie.sdk;

import android.text.Editable;
import android.text.TextWatcher;

final class NewPasswordTextWatcher implements TextWatcher {

    NewPasswordTextWatcher(AccountDialog dialog) {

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
        // The tag is compared without regard to case; other tabs leave the button untouched.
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
