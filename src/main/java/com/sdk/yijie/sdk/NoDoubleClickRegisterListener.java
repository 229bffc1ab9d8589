/*
 * Switches from the login dialog to registration. The login dialog is dismissed first, then a
 * RegisterDialog opens on the same context.
 */
package com.sdk.yijie.sdk;

import android.view.View;

/**
 * 注册按钮点击监听类
 */
final class NoDoubleClickRegisterListener extends NoDoubleClickListener {

    private LoginDialog dialog;

    NoDoubleClickRegisterListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(View v) {
        this.dialog.dismiss();
        new RegisterDialog(this.dialog.context).show();
    }

}
