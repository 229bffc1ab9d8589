/*
 * Watches the identity-number field of RealNameRegisterDialog. It shows that field's clear icon
 * while the field has text, and enables the OK button only when both the identity and real-name
 * fields are non-empty.
 */
package com.sdk.yijie.sdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class IdCardTextWatcher implements TextWatcher {
    IdCardTextWatcher(RealNameRegisterDialog dialog) {
        this.dialog = dialog;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Every edit of this field hides the real-name field's clear icon, so only the icon of the
        // field being typed in stays visible.
        dialog.clearRealNameButton.setVisibility(View.INVISIBLE);
    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence.length() > 0) {
            dialog.clearIdButton.setVisibility(View.VISIBLE);
        } else {
            dialog.clearIdButton.setVisibility(View.INVISIBLE);
        }
        if (!dialog.idCardInput.getText().toString().isEmpty() && !dialog.realNameInput.getText().toString().isEmpty()) {
            // Full alpha 255 marks the button as enabled; alpha 100 dims it while it is disabled.
            dialog.okButton.getBackground().setAlpha(255);
            dialog.okButton.setEnabled(true);
        } else {
            dialog.okButton.getBackground().setAlpha(100);
            dialog.okButton.setEnabled(false);
        }
    }

    private RealNameRegisterDialog dialog;
}
