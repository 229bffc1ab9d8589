package com.sdk.yijie.sdk;

import com.sdk.helper.YJInfoListener;

public final class SubAccountLoginCallback implements ResponseCallback {

    public SubAccountLoginCallback(SubAccountManager manager, YJInfoListener iListener) {

        this.subAccountManager = manager;
        this.iListener = iListener;

    }

    @Override
    public final void response(boolean result, HttpResponse rsp, String cause) {

        SdkLog.log("subAccountLogin #result=" + result + " #notes=" + cause);
        int requestResult = -1;
        // This default text is used when no reply was read.
        String msg = "subAccountLogin fail";
        if (result) {
            // The reply is a result code followed by a message.
            requestResult = rsp.reader.readInt();
            msg = rsp.reader.readString(-1);
            SdkLog.log("subAccountLogin #state=" + requestResult + " #msg=" + msg);
            if (requestResult == 0) {
                // Success passes the server message through with code 0.
                iListener.onCallBack(0, msg);
                return;
            }
        }
        // Failures report code 10 for a network error and code 21 for anything else.
        if (cause != null && cause.equals("networkerror")) {
            iListener.onCallBack(10, "\u7f51\u7edc\u9519\u8bef");
        } else {
            iListener.onCallBack(21, msg);
        }

    }

    private SubAccountManager subAccountManager;
    private YJInfoListener    iListener;

}
