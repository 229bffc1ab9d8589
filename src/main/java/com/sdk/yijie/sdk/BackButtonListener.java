package com.sdk.yijie.sdk;

import android.view.View;

/**
 * Returns from the register dialog to the login dialog, as the back key does.
 */
final class BackButtonListener implements View.OnClickListener {

    BackButtonListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        new LoginDialog(dialog.activity).show();
    }

    private final RegisterDialog dialog;
}
