package com.sdk.yijie.sdk;

import android.view.View;

final class PasswordVisibilityListener extends NoDoubleClickListener {
    PasswordVisibilityListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Input type 145 is text with the visible-password variation, 129 text with the password
     * variation; icon and flag change with it.
     */
    public final void onNoDoubleClick(View view) {
        if (!this.dialog.passwordHidden) {
            this.dialog.passwordHidden = true;

            RegisterDialog.passwordInput.setInputType(145);
            this.dialog.accountShowPasswordIcon.setImageDrawable(ResourceHelper.getDrawable(this.dialog.activity, "sf_pwd_show"));
        } else {

            this.dialog.passwordHidden = false;

            RegisterDialog.passwordInput.setInputType(129);
            this.dialog.accountShowPasswordIcon.setImageDrawable(ResourceHelper.getDrawable(
                    this.dialog.activity, "sf_pwd_hide"));
        }
    }

    private RegisterDialog dialog;
}
