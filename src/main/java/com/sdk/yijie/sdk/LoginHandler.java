package com.sdk.yijie.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sdk.usercenter.thirdlogin.WeiXinLogin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the third-party login results WeiXinLogin posts.
 */
public final class LoginHandler extends Handler {

    private WeiXinLogin weiXinLogin;

    public LoginHandler(WeiXinLogin mWeiXinLogin) {
        this.weiXinLogin = mWeiXinLogin;
    }

    @Override
    public void handleMessage(Message msg) {
        SdkUtils.dismissProgress();
        switch (msg.what) {
            case WeiXinLogin.WX_LOGIN_SUCCESS:
                // The same steps as an account login (LoginHandler2): the login event, then the
                // sub-account chooser when the reply turned sub-accounts on.
                try {
                    JSONObject param = new JSONObject();
                    param.put("userid", AppInfo.getUserId());
                    EventReporter.INSTANCE.report(param.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (AppInfo.getOrientation() == 0) {
                    new SetPasswordDialog((Activity) SdkUtils.getContext()).show();
                    break;
                }
                this.weiXinLogin.showLoginSuccess();
                break;
            case WeiXinLogin.WX_LOGIN_ERROR:
                String errorMsg = String.valueOf(msg.obj);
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
