package com.sdk.yijie.sdk;

import android.text.InputType;
import android.view.View;

/**
 * Shows or hides the phone tab's password. It keeps its own flag: RegisterDialog.passwordVisible
 * belongs to the user-name tab's toggle.
 */
final class PhonePasswordToggleListener extends NoDoubleClickListener {

    PhonePasswordToggleListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The input type switches between visible text and a password; the icon changes with it.
     */
    @Override
    public final void onNoDoubleClick(View view) {
        visible = !visible;
        dialog.phonePasswordInput.setInputType(visible ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        dialog.phoneShowPasswordIcon.setImageDrawable(ResourceHelper.getDrawable(dialog.activity, visible ? "sf_pwd_show" : "sf_pwd_hide"));
    }

    private boolean visible = false;

    private final RegisterDialog dialog;
}
