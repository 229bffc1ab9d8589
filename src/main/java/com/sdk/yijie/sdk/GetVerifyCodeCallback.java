/*
 * Reports the result of a request for a verification code. A successful reply holds a status, a
 * message and an interval, and all three are read before the status is checked. On status 0 the
 * interval goes to the listener as a decimal string with the success code. Otherwise the listener
 * gets the network-error code or the get-code failure code with the message.
 */
package com.sdk.yijie.sdk;

import com.sdk.helper.YJInfoListener;
import com.sdk.helper.YJResultData;

final class GetVerifyCodeCallback implements ResponseCallback {

    GetVerifyCodeCallback(VerifyCodeManager manager, YJInfoListener iListener) {

        this.verifyCodeManager = manager;
        this.iListener = iListener;
    }

    @Override
    public final void response(boolean result, HttpResponse rsp, String cause) {

        int requestResult = -1;
        String msg = "\u83b7\u53d6\u9a8c\u8bc1\u7801\u5931\u8d25";
        int intervalTime = 0;

        SdkLog.log("getVerifyCode: result=" + result);

        if (result) {
            requestResult = rsp.reader.readInt();
            msg = rsp.reader.readString(-1);
            intervalTime = rsp.reader.readInt();
            SdkLog.log("getVerifyCode response: #checkResult=" + requestResult + " #msg=" + msg + " #intervalTime=" + intervalTime);
            if (requestResult == 0) {
                // An interval of 60, for example, is delivered as the text "60".
                iListener.onCallBack(YJResultData.REQUST_SUCCESS, intervalTime + "");
                return;
            }
        }

        if (cause != null && cause.equals("networkerror")) {
            iListener.onCallBack(YJResultData.NETWORK_ERROR, "\u7f51\u7edc\u9519\u8bef");
        } else {
            iListener.onCallBack(YJResultData.GET_VERIFY_CODE_FAIL, msg);
        }

    }

    private VerifyCodeManager verifyCodeManager;
    private YJInfoListener    iListener;
}
