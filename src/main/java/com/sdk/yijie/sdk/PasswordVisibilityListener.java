/*
 * Click handler for the eye icon next to the username tab's password field in RegisterDialog; the
 * current state is kept in the dialog's passwordVisible flag.
 */
package com.sdk.yijie.sdk;

import android.text.InputType;
import android.view.View;

final class PasswordVisibilityListener extends NoDoubleClickListener {
    PasswordVisibilityListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Switches between text with the visible-password variation and text with the password
     * variation; icon and flag change with it.
     */
    public final void onNoDoubleClick(View view) {
        // passwordVisible starts false in RegisterDialog, so the first click reveals the password
        // and swaps in the sf_pwd_show icon.
        if (!this.dialog.passwordVisible) {
            this.dialog.passwordVisible = true;

            // passwordInput is static, so it is reached through the class and holds whichever
            // field the last onCreate assigned.
            RegisterDialog.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            this.dialog.accountShowPasswordIcon.setImageDrawable(ResourceHelper.getDrawable(this.dialog.activity, "sf_pwd_show"));
        } else {

            this.dialog.passwordVisible = false;

            RegisterDialog.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            this.dialog.accountShowPasswordIcon.setImageDrawable(ResourceHelper.getDrawable(
                    this.dialog.activity, "sf_pwd_hide"));
        }
    }

    private RegisterDialog dialog;
}
