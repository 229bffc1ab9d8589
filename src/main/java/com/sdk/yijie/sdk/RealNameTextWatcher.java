/*
 * Watches the real-name field of RealNameRegisterDialog. It shows that field's clear icon while
 * the field has text and enables the OK button only when both fields are non-empty.
 */
package com.sdk.yijie.sdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class RealNameTextWatcher implements TextWatcher {
    RealNameTextWatcher(RealNameRegisterDialog dialog) {
        this.dialog = dialog;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Each edit here hides the identity field's clear icon, leaving visible only the icon of
        // the field being edited.
        dialog.clearIdButton.setVisibility(View.INVISIBLE);
    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence.length() > 0) {
            dialog.clearRealNameButton.setVisibility(View.VISIBLE);
        } else {
            dialog.clearRealNameButton.setVisibility(View.INVISIBLE);
        }
        // Both fields are checked, not just this one, because either watcher may be the last to
        // change them.
        if (!dialog.idCardInput.getText().toString().isEmpty() && !dialog.realNameInput.getText().toString().isEmpty()) {
            dialog.okButton.getBackground().setAlpha(255);
            dialog.okButton.setEnabled(true);
        } else {
            dialog.okButton.getBackground().setAlpha(100);
            dialog.okButton.setEnabled(false);
        }
    }

    private RealNameRegisterDialog dialog;
}
