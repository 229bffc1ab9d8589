package com.sdk.yijie.sdk;

import com.sdk.usercenter.thirdlogin.QQLoginActivity;
import com.sdk.usercenter.thirdlogin.ThirdLoginInfo;
import com.sdk.usercenter.thirdlogin.WeiXinLogin;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Receives the QQ sign-in result, sends it to the server and closes the QQ login activity.
 */
public final class QqLoginListener implements IUiListener {

    private QQLoginActivity activity;

    public QqLoginListener(QQLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        JSONObject json = (JSONObject) response;
        RequestParams params = new RequestParams();
        params.add(ThirdLoginInfo.qqAppId);
        params.add(json.optString("openid"));
        params.add(json.optString("access_token"));
        // The reply is the same login chunk as WeChat's, so WeiXinLogin finishes the login.
        new HttpRequester().send(SdkUtils.getContext(), 1, true, params, ApiCommands.QQ_LOGIN_CMD,
                ApiCommands.QQ_LOGIN_RESULT, new WxLoginResponse(new WeiXinLogin()));
        this.activity.finish();
    }

    @Override
    public void onError(UiError error) {
        this.activity.finish();
        YJSdkManager.getInstance().loginListener.loginFail(error.errorMessage);
    }

    @Override
    public void onCancel() {
        this.activity.finish();
        YJSdkManager.getInstance().loginListener.loginFail("\u53d6\u6d88\u767b\u5f55");
    }
}
