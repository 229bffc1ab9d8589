/*
 * Turns the codes WeiXinLogin posts into outcomes on the looper of the thread that built this
 * handler. Every message first closes the loading dialog; a success goes to showLoginSuccess, an
 * error to the login listener's loginFail, a network error to a long toast, and any other code is
 * ignored.
 */
package com.sdk.yijie.sdk;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sdk.usercenter.thirdlogin.WeiXinLogin;

/**
 * Handles the third-party login results WeiXinLogin posts.
 */
public final class WeiXinLoginHandler extends Handler {

    private WeiXinLogin weiXinLogin;

    public WeiXinLoginHandler(WeiXinLogin weiXinLogin) {
        this.weiXinLogin = weiXinLogin;
    }

    @Override
    public void handleMessage(Message msg) {
        SdkUtils.dismissProgress();
        switch (msg.what) {
            case WeiXinLogin.WX_LOGIN_SUCCESS:
                this.weiXinLogin.showLoginSuccess();
                break;
            case WeiXinLogin.WX_LOGIN_ERROR:
                String errorMsg = String.valueOf(msg.obj);
                // String.valueOf(null) gives "null", not "", so msg.obj is itself checked for null
                // before the fixed fallback text is used.
                if (msg.obj == null || errorMsg.isEmpty()) {
                    errorMsg = "\u5fae\u4fe1\u767b\u5f55\u5931\u8d25";
                }
                YJSdkManager.getInstance().loginListener.loginFail(errorMsg);
                break;
            case WeiXinLogin.NETWORK_ERROR:
                Toast.makeText(SdkUtils.getContext(),
                        ResourceHelper.getString(SdkUtils.getContext(), "sf_network_error"),
                        Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
