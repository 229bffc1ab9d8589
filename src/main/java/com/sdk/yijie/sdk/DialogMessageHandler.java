package com.sdk.yijie.sdk;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Applies account dialog outcomes on this handler's thread. The value of what selects the action,
 * and unknown values are ignored.
 */
final class DialogMessageHandler extends Handler {

    DialogMessageHandler(AccountDialog dialog) {
        // super() binds to the looper of the constructing thread, so build this on the UI thread.
        super();
        this.dialog = dialog;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The loading dialog is dismissed before every message, including those that only show a toast.
        SdkUtils.dismissProgress();
        switch (msg.what) {
        case 1:
            dialog.dismiss();
            // Case 1 dismisses this dialog first, so only the login dialog stays on screen.
            new LoginDialog(dialog.context).show();
            break;
        case 2:
            String message = String.valueOf(msg.obj);
            // No message or an empty one in obj falls back to the built-in text.
            if (msg.obj == null || message.isEmpty()) {
                message = "\u624b\u673a\u8bbe\u7f6e\u5bc6\u7801\u5931\u8d25";
            }
            Toast.makeText(dialog.context, message, Toast.LENGTH_LONG).show();
            break;
        case 3:
            Toast.makeText(dialog.context, ResourceHelper.getString(dialog.context, "sf_network_error"), Toast.LENGTH_LONG).show();
            break;
        case 4:
            Toast.makeText(dialog.context, ResourceHelper.getString(dialog.context, "sf_phone_error"), Toast.LENGTH_LONG).show();
            break;
        case 5:
            Toast.makeText(dialog.context, ResourceHelper.getString(dialog.context, "sf_invalid_email"), Toast.LENGTH_LONG).show();
            break;
        }
    }

    private AccountDialog dialog;
}
