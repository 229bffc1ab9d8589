/*
 * Clears the identity-number field of a RealNameRegisterDialog when the clear icon that the dialog
 * attaches this listener to is clicked.
 */
package com.sdk.yijie.sdk;

import android.view.View;

final class ClearIdListener extends NoDoubleClickListener {
    ClearIdListener(RealNameRegisterDialog dialog) {
        this.dialog = dialog;
    }

    public final void onNoDoubleClick(View view) {
        dialog.idCardInput.setText("");
    }

    private RealNameRegisterDialog dialog;
}
