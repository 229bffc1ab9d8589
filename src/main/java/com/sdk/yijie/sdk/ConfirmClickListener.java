package com.sdk.yijie.sdk;

import android.view.View;

/**
 * Dismisses the account dialog before showing the exit confirmation, so the two never overlap.
 */
final class ConfirmClickListener extends NoDoubleClickListener {

    ConfirmClickListener(AccountDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public final void onNoDoubleClick(View v) {
        dialog.dismiss();
        new ExitConfirmDialog(dialog.context).show();
    }

    private AccountDialog dialog;

}
