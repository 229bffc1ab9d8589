package com.sdk.yijie.sdk;

import android.os.Message;

import com.sdk.helper.YJInfoListener;
import com.sdk.helper.YJResultData;

final class PhoneRegisterCallback implements YJInfoListener {
    PhoneRegisterCallback(PhoneRegisterResponse phoneRegisterResponse) {
        this.phoneRegisterResponse = phoneRegisterResponse;
    }

    public final void onCallBack(int result, String errMsg) {
        // A result of 0 reports the login as what 1; any other result posts what 2 with its text.
        Message msg = new Message();
        msg.what = result == YJResultData.REQUST_SUCCESS ? 1 : 2;
        msg.obj = errMsg;
        phoneRegisterResponse.dialog.handler.sendMessage(msg);
    }

    private PhoneRegisterResponse phoneRegisterResponse;
}
