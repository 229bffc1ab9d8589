package com.sdk.yijie.sdk;

import android.os.Message;

import com.sdk.helper.YJInfoListener;

final class UsernameRegisterCallback implements YJInfoListener {
    UsernameRegisterCallback(UsernameRegisterResponse usernameRegisterResponse) {
        this.usernameRegisterResponse = usernameRegisterResponse;
    }

    public final void onCallBack(int result, String errMsg) {
        // Only a successful avatar download posts what 1; other results post nothing.
        if (result == 0) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = errMsg;
            usernameRegisterResponse.dialog.handler.sendMessage(msg);
        }
    }

    private UsernameRegisterResponse usernameRegisterResponse;
}
