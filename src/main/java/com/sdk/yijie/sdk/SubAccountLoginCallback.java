/*
 * Reports a sub-account login result to a YJInfoListener. A successful reply gives a status and a
 * message. Status 0 sends the success code with that message. Any other status, or a failed
 * request, sends the network-error code when cause is "networkerror", and otherwise the
 * sub-account login failure code with the message or the default text.
 */
package com.sdk.yijie.sdk;

import com.sdk.helper.YJInfoListener;
import com.sdk.helper.YJResultData;

public final class SubAccountLoginCallback implements ResponseCallback {

    public SubAccountLoginCallback(SubAccountManager manager, YJInfoListener listener) {

        this.subAccountManager = manager;
        this.listener = listener;

    }

    @Override
    public final void response(boolean result, HttpResponse rsp, String cause) {

        SdkLog.log("subAccountLogin #result=" + result + " #notes=" + cause);
        int requestResult = -1;
        String msg = "subAccountLogin fail";
        if (result) {
            requestResult = rsp.reader.readInt();
            msg = rsp.reader.readString(-1);
            SdkLog.log("subAccountLogin #state=" + requestResult + " #msg=" + msg);
            if (requestResult == 0) {
                listener.onCallBack(YJResultData.REQUST_SUCCESS, msg);
                return;
            }
        }
        if (cause != null && cause.equals("networkerror")) {
            listener.onCallBack(YJResultData.NETWORK_ERROR, "\u7f51\u7edc\u9519\u8bef");
        } else {
            listener.onCallBack(YJResultData.SUB_ACCOUNT_LOGIN_FAIL, msg);
        }

    }

    private SubAccountManager subAccountManager;
    private YJInfoListener    listener;

}
