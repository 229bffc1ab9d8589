package com.sdk.yijie.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.sdk.usercenter.YJRoleInfo;
import com.sdk.usercenter.YJSubmitRoleListener;

/**
 * Submits role info as soon as it is built. The reply goes to the handler, which reports to the
 * listener.
 */
public class RoleSubmitter implements ResponseCallback {

    public RoleSubmitter(Context context, YJRoleInfo yjroleinfo, YJSubmitRoleListener s_listener) {
        submitListener = s_listener;
        RequestParams params = new RequestParams();
        // Parameter order is the order sent: type, id, name, level, server id, server name.
        params.add(yjroleinfo.getRoleType());
        params.add(yjroleinfo.getRoleId());
        params.add(yjroleinfo.getRoleName());
        params.add(yjroleinfo.getRoleLevel());
        params.add(yjroleinfo.getServerId());
        params.add(yjroleinfo.getServerName());
        HttpRequester requester = new HttpRequester();
        requester.send(context, 2, false, params, ApiUrls.ROLE_SUBMIT_URL, ApiUrls.ROLE_SUBMIT_KEY, this);
    }

    @Override
    public void response(boolean flag, HttpResponse httpresponse, String cause) {
        SdkLog.log("SummitRoleInfo result = " + flag);
        String msg = "";
        if (flag) {
            int queryResult = httpresponse.reader.readInt();
            msg = httpresponse.reader.readString(-1);
            SdkLog.log("SummitRoleInfo queryResult = " + queryResult);
            if (queryResult == 0) {
                // Results are posted through the handler, so listener calls run on that handler's
                // looper.
                Message message = new Message();
                message.what = 1;
                message.obj = msg;
                handler.sendMessage(message);
                return;
            }
        }
        // What 3 means a network error and what 2 a server failure with its message; what 1,
        // above, means success.
        if (cause != null && cause.equals("networkerror")) {
            Message message1 = new Message();
            message1.what = 3;
            message1.obj = "";
            handler.sendMessage(message1);
        } else {
            Message message2 = new Message();
            message2.what = 2;
            message2.obj = msg;
            handler.sendMessage(message2);
        }
    }

    YJSubmitRoleListener submitListener;
    /**
     * Field initializers run before the constructor body sends the request, so the handler exists
     * before any reply.
     */
    private Handler handler = new RoleSubmitHandler(this);

}
