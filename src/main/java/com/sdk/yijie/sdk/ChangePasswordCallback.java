/*
 * Reports a change-password result to a YJInfoListener. Status 0 gives the success code with the
 * server message, and any non-zero status gives the change-password failure code. A failed request
 * gives the network-error code when cause is "networkerror".
 */
package com.sdk.yijie.sdk;

import com.sdk.helper.YJInfoListener;
import com.sdk.helper.YJResultData;

public final class ChangePasswordCallback implements ResponseCallback {

    public ChangePasswordCallback(ServiceInfoManager manager, YJInfoListener listener) {

        this.serviceInfoManager = manager;
        this.listener = listener;

    }

    @Override
    public final void response(boolean result, HttpResponse rsp, String cause) {
        int requestResult = -1;
        String msg = "";
        if (result) {
            requestResult = rsp.reader.readInt();
            msg = rsp.reader.readString(-1);
            if (requestResult == 0) {
                listener.onCallBack(YJResultData.REQUST_SUCCESS, msg);
                return;
            }
            // Status 2 returns before the cause check, while other non-zero statuses fall through
            // to it.
            if (requestResult == 2) {
                listener.onCallBack(YJResultData.CHANGE_PASSWD_FAIL, msg);
                return;
            }
        }
        if (cause != null && cause.equals("networkerror")) {
            listener.onCallBack(YJResultData.NETWORK_ERROR, "\u7f51\u7edc\u9519\u8bef");
        } else {
            listener.onCallBack(YJResultData.CHANGE_PASSWD_FAIL, msg);
        }
    }

    private ServiceInfoManager serviceInfoManager;
    private YJInfoListener     listener;

}
