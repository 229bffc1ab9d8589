/*
 * Passes role-submit outcomes to the submitter's YJSubmitRoleListener on the looper of the thread
 * that created it. Message 1 calls submitSuccess. Message 2 calls submitFail with the message text
 * or a built-in default, and message 3 calls submitFail with the built-in network text. If there
 * is no listener, each message is dropped.
 */
package com.sdk.yijie.sdk;

import android.os.Handler;
import android.os.Message;

final class RoleSubmitHandler extends Handler {

    RoleSubmitHandler(RoleSubmitter roleSubmitter) {
        this.roleSubmitter = roleSubmitter;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            if (roleSubmitter.submitListener != null) {
                roleSubmitter.submitListener.submitSuccess();
            }
            break;
        case 2:
            String text = String.valueOf(msg.obj);
            // A null obj becomes the text "null" here, so only an empty message falls back to the
            // default.
            if (text == null || text.isEmpty()) {
                text = "\u63d0\u4ea4\u89d2\u8272\u4fe1\u606f\u5931\u8d25";
            }
            if (roleSubmitter.submitListener != null) {
                roleSubmitter.submitListener.submitFail(text);
            }
            break;
        case 3:
            if (roleSubmitter.submitListener != null) {
                roleSubmitter.submitListener.submitFail("\u7f51\u7edc\u9519\u8bef");
            }
            break;
        }
    }

    private RoleSubmitter roleSubmitter;
}
