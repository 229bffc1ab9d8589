/*
 * Turns logout result messages into listener calls and toasts on the looper of the thread that
 * created it. Message 1 marks the session as logged out, records the login state and calls
 * logoutSuccess on the requester's listener, or on the SDK manager's login listener when the
 * requester has none. Message 2 shows the message text, and message 3 shows the network-error
 * text.
 */
package com.sdk.yijie.sdk;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class LogoutHandler extends Handler {

    LogoutHandler(LogoutRequester logoutRequester) {

        this.logoutRequester = logoutRequester;

    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            SdkUtils.setLoggedIn(false);
            LoginPrecheck.setLoginState(logoutRequester.activity, true);
            if (logoutRequester.listener != null) {
                logoutRequester.listener.logoutSuccess();
            } else {
                YJSdkManager.getInstance().loginListener.logoutSuccess();
            }
            break;
        case 2:
            // String.valueOf turns a null obj into "null", which is not empty, so only an empty
            // string gets the resource fallback.
            String text = String.valueOf(msg.obj);
            if (text.isEmpty()) {
                text = ResourceHelper.getString(logoutRequester.activity, "sf_logout_error");
            }
            Toast.makeText(logoutRequester.activity, text, Toast.LENGTH_LONG).show();
            break;
        case 3:
            Toast.makeText(logoutRequester.activity, ResourceHelper.getString(logoutRequester.activity, "sf_network_error"), Toast.LENGTH_LONG).show();
            break;
        }
    }

    private LogoutRequester logoutRequester;

}
