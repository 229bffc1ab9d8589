/*
 * Receives the outcome of a successful phone login's avatar download and forwards it through the
 * dialog held by PhoneLoginResponse. It sends result code 1 on YJResultData.REQUST_SUCCESS,
 * otherwise code 2 with the callback's message.
 */
package com.sdk.yijie.sdk;

import com.sdk.helper.YJInfoListener;
import com.sdk.helper.YJResultData;

/**
 * 游戏厂商登陆成功后的回调处理
 */
final class PhoneLoginSyncListener implements YJInfoListener {

    private PhoneLoginResponse phoneLoginResponse;

    PhoneLoginSyncListener(PhoneLoginResponse phoneLoginResponse) {
        this.phoneLoginResponse = phoneLoginResponse;
    }

    @Override
    public void onCallBack(int errorCode, String errorMsg) {
        // A zero code reports success; any other code reports the login as failed.
        if (errorCode == YJResultData.REQUST_SUCCESS) {
            LoginDialog.sendResult(this.phoneLoginResponse.dialog, 1, "");
        } else {
            LoginDialog.sendResult(this.phoneLoginResponse.dialog, 2, errorMsg);
        }
    }
}
