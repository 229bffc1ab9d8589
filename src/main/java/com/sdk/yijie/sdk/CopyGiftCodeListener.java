/*
 * Click handler for the gift dialog's copy button: it puts the dialog's gift code on the system
 * clipboard, shows a confirmation toast, then closes the dialog.
 */
package com.sdk.yijie.sdk;

import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

final class CopyGiftCodeListener extends NoDoubleClickListener {
    CopyGiftCodeListener(GiftDetailDialog dialog) {
        this.giftDialog = dialog;
    }

    public final void onNoDoubleClick(View view) {
        ((ClipboardManager) giftDialog.context.getSystemService("clipboard")).setText(giftDialog.giftCode);
        Toast.makeText(giftDialog.context, "复制成功", Toast.LENGTH_LONG).show();
        giftDialog.dismiss();
    }

    private GiftDetailDialog giftDialog;
}
