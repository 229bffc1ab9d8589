/*
 * Each message dismisses the shared loading dialog first, then either completes the login through
 * the dialog or shows a long toast; unknown codes only dismiss the dialog.
 */
package com.sdk.yijie.sdk;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Outcomes of the register dialog: 1 the new account is logged in, 2 an error text in obj, 3 a
 * network error.
 */
final class RegisterHandler extends Handler {

    RegisterHandler(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        SdkUtils.dismissProgress();
        switch (msg.what) {
            case 1:
                dialog.notifyLoginSuccess();
                break;
            case 2:
                String text = String.valueOf(msg.obj);
                // String.valueOf turns a null obj into the text "null", so null is tested on obj
                // itself; null or empty text falls back to the built-in failure message.
                if (msg.obj == null || text.isEmpty()) {
                    text = "\u6ce8\u518c\u5931\u8d25";
                }
                Toast.makeText(dialog.activity, text, Toast.LENGTH_LONG).show();
                break;
            case 3:
                Toast.makeText(dialog.activity, ResourceHelper.getString(dialog.activity, "sf_network_error"), Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    private final RegisterDialog dialog;
}
