/*
 * Turns the reply to a bind-info request into a JSON string for a YJInfoListener. A successful
 * reply starts with a status int and a message. On status 0 it then holds a bind-state flag, a
 * phone and an email, which are packed under the keys state, phone and email and sent with the
 * success code. Otherwise a cause of "networkerror" gives the network-error code, and anything
 * else gives code 16 with the server message or the built-in failure text.
 */
package com.sdk.yijie.sdk;

import com.sdk.helper.YJInfoListener;
import com.sdk.helper.YJResultData;

import org.json.JSONException;
import org.json.JSONObject;

public final class BindInfoCallback implements ResponseCallback {

    public BindInfoCallback(ServiceInfoManager manager, YJInfoListener iListener) {

        this.serviceInfoManager = manager;
        this.iListener = iListener;

    }

    @Override
    public final void response(boolean result, HttpResponse rsp, String cause) {
        int requestResult = -1;
        String msg = "\u83b7\u53d6\u7ed1\u5b9a\u4fe1\u606f\u5931\u8d25";
        if (result) {
            requestResult = rsp.reader.readInt();
            msg = rsp.reader.readString(-1);
            if (requestResult == 0) {
                int bindState = rsp.reader.readFlag();
                // Phone is read before email to match the reply layout; the order of the JSON keys
                // does not matter.
                String boundPhone = rsp.reader.readString(-1);
                String boundEmail = rsp.reader.readString(-1);
                SdkLog.log("getBindInfo: #requestResult=" + requestResult + " #msg=" + msg + " #bindState=" + bindState + " #boundPhone=" + boundPhone + " #boundEmail=" + boundEmail);
                JSONObject infoJson = new JSONObject();
                try {
                    infoJson.put("state", bindState);
                    infoJson.put("email", boundEmail);
                    infoJson.put("phone", boundPhone);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                iListener.onCallBack(YJResultData.REQUST_SUCCESS, infoJson.toString());
                return;
            }
        }
        if (cause != null && cause.equals("networkerror")) {
            iListener.onCallBack(YJResultData.NETWORK_ERROR, "\u7f51\u7edc\u9519\u8bef");
        } else {
            iListener.onCallBack(16, msg);
        }

    }

    private ServiceInfoManager serviceInfoManager;
    private YJInfoListener     iListener;

}
