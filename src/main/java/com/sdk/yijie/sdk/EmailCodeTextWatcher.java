/*
 * Keeps the email tab's submit button in step with its fields. On every text change it re-reads
 * the email, password and code fields rather than the changed text, so the result does not depend
 * on which field changed. If all three are non-empty, the button is enabled and opaque; otherwise
 * it is disabled and dimmed.
 */
package com.sdk.yijie.sdk;

import android.text.Editable;
import android.text.TextWatcher;

final class EmailCodeTextWatcher implements TextWatcher {

    EmailCodeTextWatcher(final AccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void afterTextChanged(final Editable text) {

    }

    @Override
    public final void beforeTextChanged(final CharSequence sequence, final int start, final int count, final int after) {

    }

    @Override
    public final void onTextChanged(final CharSequence sequence, final int start, final int before, final int count) {
        // The tag match ignores case; on any other tab the button is left unchanged.
        if (dialog.tabHost.getCurrentTabTag().equalsIgnoreCase("email")) {
            final String email = dialog.emailEdit.getText().toString();
            final String password = dialog.emailPasswordEdit.getText().toString();
            final String code = dialog.emailCodeEdit.getText().toString();
            if (!password.isEmpty() && !email.isEmpty() && !code.isEmpty()) {
                dialog.submitButton.getBackground().setAlpha(255);
                dialog.submitButton.setEnabled(true);
            } else {
                // Alpha 100 out of 255 dims the button to match its disabled state.
                dialog.submitButton.getBackground().setAlpha(100);
                dialog.submitButton.setEnabled(false);
            }
        }
    }

    private AccountDialog dialog;

}
