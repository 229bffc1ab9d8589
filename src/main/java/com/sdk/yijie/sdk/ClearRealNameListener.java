/*
 * Empties the real-name field of a RealNameRegisterDialog on click; the dialog wires this listener
 * to its clear_realname icon.
 */
package com.sdk.yijie.sdk;

import android.view.View;

final class ClearRealNameListener extends NoDoubleClickListener {
    ClearRealNameListener(RealNameRegisterDialog dialog) {
        this.dialog = dialog;
    }

    public final void onNoDoubleClick(View view) {
        dialog.realNameInput.setText("");
    }

    private RealNameRegisterDialog dialog;
}
