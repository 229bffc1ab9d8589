/*
 * Receives the answer to RegisterDialog.requestVerifyCode. On success it starts a countdown timer
 * kept on the dialog; otherwise it posts an error message to the dialog's handler.
 */
package com.sdk.yijie.sdk;

import android.os.Message;

import com.sdk.helper.YJInfoListener;
import com.sdk.helper.YJResultData;

final class PhoneCodeCallback implements YJInfoListener {
    PhoneCodeCallback(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    public final void onCallBack(int result, String text) {
        if (result == YJResultData.REQUST_SUCCESS) {

            // On result 0, text holds seconds, e.g. "60" gives 60000 ms ticking every 1000 ms;
            // non-numeric text throws NumberFormatException.
            dialog.countdownSeconds = Integer.valueOf(text);

            // The timer is stored on the dialog so that RegisterDialog.dismiss can cancel it.
            dialog.countdownTimer = new CountdownTimer(dialog, dialog.countdownSeconds * 1000, 1000L);
            dialog.countdownTimer.start();
        } else if (result == YJResultData.NETWORK_ERROR) {
            // A network error posts what 3 with empty text; any other failure posts what 2
            // carrying the returned text.
            Message msg = new Message();
            msg.what = 3;
            msg.obj = "";
            dialog.handler.sendMessage(msg);
        } else {
            Message msg = new Message();
            msg.what = 2;
            msg.obj = text;
            dialog.handler.sendMessage(msg);
        }
    }

    private RegisterDialog dialog;
}
