package com.sdk.yijie.sdk;

import android.view.View;

/**
 * Shows or hides the phone tab's password. It keeps its own flag: RegisterDialog.passwordHidden
 * belongs to the user-name tab's toggle.
 */
final class PhonePasswordToggleListener extends NoDoubleClickListener {

    PhonePasswordToggleListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Input type 145 is visible text, 129 a password; the icon changes with it.
     */
    @Override
    public final void onNoDoubleClick(View view) {
        visible = !visible;
        dialog.phonePasswordInput.setInputType(visible ? 145 : 129);
        dialog.phoneShowPasswordIcon.setImageDrawable(ResourceHelper.getDrawable(dialog.activity, visible ? "sf_pwd_show" : "sf_pwd_hide"));
    }

    private boolean visible = false;

    private final RegisterDialog dialog;
}
