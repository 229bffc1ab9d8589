/*
 * Dismisses the pay detail dialog it was built with whenever onNoDoubleClick runs.
 */
package com.sdk.yijie.sdk;

import android.view.View;

final class PayDetailCloseListener extends NoDoubleClickListener {

    PayDetailCloseListener(PayDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onNoDoubleClick(View v) {
        dialog.dismiss();
    }

    private PayDetailDialog dialog;
}
