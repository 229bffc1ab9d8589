/*
 * Reads the real-name registration reply and posts the outcome to the dialog's handler as what 0
 * for success, 1 for failure with text or 2 for a network error.
 */
package com.sdk.yijie.sdk;

import android.os.Message;

final class RealNameResponseCallback implements ResponseCallback {
    RealNameResponseCallback(RealNameRegisterDialog dialog) {
        this.dialog = dialog;
    }

    public final void response(boolean result, HttpResponse response,
                               String customErrMsg) {
        SdkLog.log("RealNameRegisterDialog result=" + result);

        String resultMsg = "实名注册失败";

        if (result) {
            // The body is read in order: first an int result code, then a message string.
            int regResultCode = response.reader.readInt();
            resultMsg = response.reader.readString(-1);
            SdkLog.log("RealNameRegisterDialog #regResult=" + regResultCode + " #msg=" + resultMsg);
            if (regResultCode == 0) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = resultMsg;
                dialog.handler.sendMessage(msg);
                return;
            }
        }
        // Reached for a false result or a non-zero code; resultMsg then holds either the server
        // text or the default text.
        if ((customErrMsg != null) && (customErrMsg.equals("networkerror"))) {
            Message msg = new Message();
            msg.what = 2;
            // The text is left empty because RealNameHandler shows its own network-error string
            // for what 2.
            resultMsg = "";
            msg.obj = resultMsg;
            dialog.handler.sendMessage(msg);
        } else {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = resultMsg;
            dialog.handler.sendMessage(msg);
        }
    }

    private RealNameRegisterDialog dialog;
}
