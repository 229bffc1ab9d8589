/*
 * Toggles password visibility on the login dialog by flipping its passwordVisible flag and keeping
 * the input type and eye icon in step with it.
 */
package com.sdk.yijie.sdk;

import android.text.InputType;
import android.view.View;

/**
 * 显示、隐藏密码处理类
 */
final class PasswordToggleClickListener extends NoDoubleClickListener {

    private LoginDialog dialog;

    PasswordToggleClickListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(View v) {
        // 切换 LoginDialog.passwordVisible 的状态
        if (!this.dialog.passwordVisible) {

            this.dialog.passwordVisible = true;
            // The visible-password variation shows plain characters, paired with the sf_pwd_show
            // icon; passwordInput is a static field on LoginDialog, not per instance.
            LoginDialog.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            this.dialog.passwordToggleIcon.setImageDrawable(ResourceHelper.getDrawable(
                    this.dialog.context, "sf_pwd_show"));
        } else {

            this.dialog.passwordVisible = false;
            // The password variation masks the text again, paired with the sf_pwd_hide icon.
            LoginDialog.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            this.dialog.passwordToggleIcon.setImageDrawable(ResourceHelper.getDrawable(
                    this.dialog.context, "sf_pwd_hide"));
        }
    }

}
