/*
 * Flips whether the password field shows its text each time onNoDoubleClick runs. The dialog's
 * passwordVisible flag holds the current state. Each call inverts it, switches the input type
 * between visible-password and hidden-password text, and swaps the toggle icon to match.
 */
package com.sdk.yijie.sdk;

import android.text.InputType;
import android.view.View;

final class PasswordVisibilityToggle extends NoDoubleClickListener {

    PasswordVisibilityToggle(AccountDialog dialog) {

        this.dialog = dialog;

    }

    @Override
    public final void onNoDoubleClick(View v) {
        // The branch is chosen by the flag, not by the field's input type, so the two must change
        // together as they do here.
        if (!dialog.passwordVisible) {
            dialog.passwordVisible = true;
            dialog.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            dialog.passwordToggle.setImageDrawable(ResourceHelper.getDrawable(dialog.context, "sf_pwd_show"));
        } else {
            dialog.passwordVisible = false;
            dialog.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            dialog.passwordToggle.setImageDrawable(ResourceHelper.getDrawable(dialog.context, "sf_pwd_hide"));
        }
    }

    private AccountDialog dialog;

}
