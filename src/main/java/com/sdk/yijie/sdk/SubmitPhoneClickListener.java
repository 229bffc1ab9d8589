/*
 * Trims the phone number when onNoDoubleClick runs and checks it; an invalid number sends message
 * 4 with empty text to the dialog, and a valid one starts verification with type 1.
 */
package com.sdk.yijie.sdk;

import android.view.View;

final class SubmitPhoneClickListener extends NoDoubleClickListener {

    SubmitPhoneClickListener(AccountDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public final void onNoDoubleClick(View v) {
        String phone = dialog.phoneEdit.getText().toString().trim();
        if (!SdkUtils.isValidPhone(phone)) {
            dialog.sendMessage(4, "");
        } else {
            dialog.startVerify(1, phone);
        }
    }

    private AccountDialog dialog;

}
