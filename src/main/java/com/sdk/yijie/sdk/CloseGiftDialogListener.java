/*
 * Dismisses the GiftDetailDialog it was built with when clicked; GiftDetailDialog attaches it to
 * its btn_cancel view.
 */
package com.sdk.yijie.sdk;

import android.view.View;

final class CloseGiftDialogListener extends NoDoubleClickListener {
    CloseGiftDialogListener(GiftDetailDialog dialog) {
        this.giftDialog = dialog;
    }

    public final void onNoDoubleClick(View view) {
        giftDialog.dismiss();
    }

    private GiftDetailDialog giftDialog;
}
