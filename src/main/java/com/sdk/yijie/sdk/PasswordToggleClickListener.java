package com.sdk.yijie.sdk;

import android.view.View;

/**
 * 显示、隐藏密码处理类
 */
final class PasswordToggleClickListener extends NoDoubleClickListener {

    private ExitConfirmDialog dialog;

    PasswordToggleClickListener(ExitConfirmDialog mDialog) {
        this.dialog = mDialog;
    }

    @Override
    public void onNoDoubleClick(View v) {
        // 切换 ExitConfirmDialog.passwordVisible 的状态
        if (!this.dialog.passwordVisible) {

            this.dialog.passwordVisible = true;
            ExitConfirmDialog.passwordInput.setInputType(145);
            this.dialog.passwordToggleIcon.setImageDrawable(ResourceHelper.getDrawable(
                    this.dialog.context, "sf_pwd_show"));
        } else {

            this.dialog.passwordVisible = false;
            ExitConfirmDialog.passwordInput.setInputType(129);
            this.dialog.passwordToggleIcon.setImageDrawable(ResourceHelper.getDrawable(
                    this.dialog.context, "sf_pwd_hide"));
        }
    }

}
