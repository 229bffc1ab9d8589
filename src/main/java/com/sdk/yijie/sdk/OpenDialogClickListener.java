/*
 * Swaps the login dialog for the account dialog on click. It dismisses the login dialog, then
 * opens an AccountDialog with the same context.
 */
package com.sdk.yijie.sdk;

import android.view.View;

/**
 * 关闭当前弹框并打开账号弹框的点击监听类
 */
final class OpenDialogClickListener implements View.OnClickListener {

    private LoginDialog dialog;

    OpenDialogClickListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        new AccountDialog(this.dialog.context).show();
    }

}
