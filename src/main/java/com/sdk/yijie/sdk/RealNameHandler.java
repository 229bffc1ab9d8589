/*
 * Turns messages posted by RealNameResponseCallback into toasts on the real-name dialog. what 0
 * reports success and closes the dialog, what 1 shows the server text and what 2 shows the
 * network-error string. Any other code is ignored.
 */
package com.sdk.yijie.sdk;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class RealNameHandler extends Handler {
    RealNameHandler(RealNameRegisterDialog dialog) {
        this.dialog = dialog;
    }

    public final void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;

            case 0:
                Toast.makeText(dialog.context, "实名注册成功", Toast.LENGTH_LONG).show();
                dialog.dismiss();
                break;
            case 1:
                // String.valueOf turns a null obj into the text "null", which is not empty, so
                // only an empty string falls back to sf_register_error.
                if (!String.valueOf(message.obj).isEmpty()) {
                    Toast.makeText(dialog.context, String.valueOf(message.obj), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(dialog.context, ResourceHelper.getString(dialog.context, "sf_register_error"), Toast.LENGTH_LONG).show();
                }
                break;
            case 2:
                Toast.makeText(dialog.context, ResourceHelper.getString(dialog.context,
                        "sf_network_error"), Toast.LENGTH_LONG).show();
                break;
        }
    }

    private RealNameRegisterDialog dialog;
}
