package com.sdk.yijie.sdk;

import android.os.Message;
import android.view.View;

/**
 * Asks for a verify code for the phone tab's number; an invalid number goes to the handler as what
 * 2 and nothing is sent.
 */
final class GetCodeListener extends NoDoubleClickListener {

    GetCodeListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onNoDoubleClick(View view) {
        if (!SdkUtils.isValidPhone(dialog.phoneInput.getText().toString().trim())) {
            Message msg = new Message();
            msg.what = 2;
            msg.obj = ResourceHelper.getString(dialog.activity, "sf_phone_error");
            dialog.handler.sendMessage(msg);
            return;
        }
        dialog.requestVerifyCode();
    }

    private final RegisterDialog dialog;
}
