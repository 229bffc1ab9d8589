package com.sdk.yijie.sdk;

import android.view.View;

/**
 * Dismisses the account dialog before showing the login dialog, so the two never overlap.
 */
final class AccountDialogBackListener extends NoDoubleClickListener {

    AccountDialogBackListener(AccountDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public final void onNoDoubleClick(View v) {
        dialog.dismiss();
        new LoginDialog(dialog.context).show();
    }

    private AccountDialog dialog;

}
