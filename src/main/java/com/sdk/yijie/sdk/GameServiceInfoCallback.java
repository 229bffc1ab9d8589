/*
 * Builds a JSON string of contact details from a service-info reply and passes it to a
 * YJInfoListener. After the status int and the message, status 0 is followed by the phone, email
 * and qq strings, stored under the keys phone, email and qq. A failed request or a non-zero status
 * reports the network-error code when cause is "networkerror", and otherwise code 16 with the
 * server message or the built-in failure text.
 */
package com.sdk.yijie.sdk;

import com.sdk.helper.YJInfoListener;
import com.sdk.helper.YJResultData;

import org.json.JSONException;
import org.json.JSONObject;

public final class GameServiceInfoCallback implements ResponseCallback {

    public GameServiceInfoCallback(ServiceInfoManager manager, YJInfoListener iListener) {

        this.serviceInfoManager = manager;
        this.iListener = iListener;
    }

    @Override
    public final void response(boolean result, HttpResponse rsp, String cause) {
        int requestResult = -1;
        String msg = "\u83b7\u53d6\u5ba2\u670d\u4fe1\u606f\u5931\u8d25";
        String phone = "";
        String qq = "";
        String email = "";

        if (result) {
            requestResult = rsp.reader.readInt();
            msg = rsp.reader.readString(-1);
            if (requestResult == 0) {
                // The reply order is phone, email, qq, not the order the variables are declared
                // in; reordering these reads would shift every field.
                phone = rsp.reader.readString(-1);
                email = rsp.reader.readString(-1);
                qq = rsp.reader.readString(-1);
                JSONObject infoJson = new JSONObject();
                try {
                    infoJson.put("phone", phone);
                    infoJson.put("email", email);
                    infoJson.put("qq", qq);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SdkLog.log("getGameServiceInfo: #requestResult=" + requestResult + " #msg=" + msg + " #phone=" + phone + " #qq=" + qq
                        + " #email=" + email);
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
