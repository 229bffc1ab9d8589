/*
 * Updates the submit button whenever the watched text changes while the email tab is showing. The
 * email, password and code fields are read afresh each time. The button is enabled at full opacity
 * only when none of them is empty, and disabled at reduced opacity otherwise.
 */
package com.sdk.yijie.sdk;

import android.text.Editable;
import android.text.TextWatcher;

final class EmailTextWatcher implements TextWatcher {

    EmailTextWatcher(AccountDialog dialog) {

        this.dialog = dialog;

    }

    @Override
    public final void afterTextChanged(Editable text) {

    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {

        // On any tab other than email, the button keeps whatever state it had.
        if (dialog.tabHost.getCurrentTabTag().equalsIgnoreCase("email")) {

            String email = dialog.emailEdit.getText().toString();

            String password = dialog.emailPasswordEdit.getText().toString();
            String code = dialog.emailCodeEdit.getText().toString();

            if (!password.isEmpty() && !email.isEmpty() && !code.isEmpty()) {

                dialog.submitButton.getBackground().setAlpha(255);
                dialog.submitButton.setEnabled(true);

            } else {

                // 100 of 255 alpha is the dimmed look paired with a disabled button.
                dialog.submitButton.getBackground().setAlpha(100);
                dialog.submitButton.setEnabled(false);

            }

        }

    }

    private AccountDialog dialog;
}
