package com.sdk.yijie.sdk;

import android.os.Message;

import com.sdk.helper.YJInfoListener;

final class PhoneRegisterCallback implements YJInfoListener {
    PhoneRegisterCallback(PhoneRegisterResponse phoneRegisterResponse) {
        this.phoneRegisterResponse = phoneRegisterResponse;
    }

    public final void onCallBack(int result, String errMsg) {
        // The avatar download always reports 0 once done; then the login is reported as what 1.
        if (result == 0) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = errMsg;
            phoneRegisterResponse.dialog.handler.sendMessage(msg);
        }
    }

    private PhoneRegisterResponse phoneRegisterResponse;
}
