package com.sdk.yijie.sdk;

import com.sdk.helper.YJInfoListener;

public final class ServiceStateCallback implements ResponseCallback {

    public ServiceStateCallback(ServiceInfoManager manager, YJInfoListener iListener) {

        this.serviceInfoManager = manager;
        this.iListener = iListener;

    }

    @Override
    public final void response(boolean result, HttpResponse rsp, String cause) {
        int requestResult = -1;
        String msg = "";
        if (result) {
            requestResult = rsp.reader.readInt();
            msg = rsp.reader.readString(-1);
            // Result 0 passes the server message with code 0.
            if (requestResult == 0) {
                iListener.onCallBack(0, msg);
                return;
            }
            // Result 2 reports code 15, the same code used for other non-network failures.
            if (requestResult == 2) {
                iListener.onCallBack(15, msg);
                return;
            }
        }
        // Code 10 means a network error. Otherwise code 15 carries the message, which is empty if
        // no reply was read.
        if (cause != null && cause.equals("networkerror")) {
            iListener.onCallBack(10, "\u7f51\u7edc\u9519\u8bef");
        } else {
            iListener.onCallBack(15, msg);
        }
    }

    private ServiceInfoManager serviceInfoManager;
    private YJInfoListener     iListener;

}
