/*
 * Submits a role's details as soon as it is constructed and routes the reply through
 * RoleSubmitHandler to the caller's listener. The constructor packs role type, id, name, level,
 * server id and server name in that order, and passes itself as the response callback. response
 * reads a status and a message, then posts message 1 on status 0, message 3 when cause is
 * "networkerror", and message 2 with the server message otherwise.
 */
package com.sdk.yijie.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.sdk.usercenter.YJRoleInfo;
import com.sdk.usercenter.YJSubmitRoleListener;

public class RoleSubmitter implements ResponseCallback {

    public RoleSubmitter(Context context, YJRoleInfo roleInfo, YJSubmitRoleListener listener) {
        submitListener = listener;
        RequestParams params = new RequestParams();
        params.add(roleInfo.getRoleType());
        params.add(roleInfo.getRoleId());
        params.add(roleInfo.getRoleName());
        params.add(roleInfo.getRoleLevel());
        params.add(roleInfo.getServerId());
        params.add(roleInfo.getServerName());
        // The handler field initializer has already run by this point, so the handler exists
        // before the request is sent. It is created on the constructing thread, so listener calls
        // happen on that thread's looper.
        new HttpRequester().send(context, 2, false, params, ApiCommands.ROLE_SUBMIT_CMD, ApiCommands.ROLE_SUBMIT_RESULT, this);
    }

    @Override
    public void response(boolean ok, HttpResponse response, String cause) {
        SdkLog.log("SummitRoleInfo result = " + ok);
        String msg = "";
        if (ok) {
            int queryResult = response.reader.readInt();
            msg = response.reader.readString(-1);
            SdkLog.log("SummitRoleInfo queryResult = " + queryResult);
            if (queryResult == 0) {
                Message message = new Message();
                message.what = 1;
                message.obj = msg;
                handler.sendMessage(message);
                return;
            }
        }
        if (cause != null && cause.equals("networkerror")) {
            Message message = new Message();
            message.what = 3;
            // The handler does not read obj for message 3; it uses its own network text.
            message.obj = "";
            handler.sendMessage(message);
        } else {
            Message message = new Message();
            message.what = 2;
            message.obj = msg;
            handler.sendMessage(message);
        }
    }

    YJSubmitRoleListener submitListener;
    private Handler handler = new RoleSubmitHandler(this);

}
