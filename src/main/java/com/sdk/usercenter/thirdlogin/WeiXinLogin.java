/*
 * Drives WeChat login after authorization. getAccessToken sends the authorization code to the
 * server and hands the reply to WxLoginResponse. sendMessage posts a flag and text to
 * WeiXinLoginHandler, and showLoginSuccess publishes the logged-in user to the SDK's login
 * listener.
 */
package com.sdk.usercenter.thirdlogin;

import android.os.Handler;
import android.os.Message;

import com.sdk.pay.channel.WXfg;
import com.sdk.usercenter.YJUserInfo;
import com.sdk.yijie.sdk.ApiCommands;
import com.sdk.yijie.sdk.AppInfo;
import com.sdk.yijie.sdk.HttpRequester;
import com.sdk.yijie.sdk.WeiXinLoginHandler;
import com.sdk.yijie.sdk.LoginPrecheck;
import com.sdk.yijie.sdk.RequestParams;
import com.sdk.yijie.sdk.SdkUtils;
import com.sdk.yijie.sdk.WxLoginResponse;
import com.sdk.yijie.sdk.YJSdkManager;

/**
 * 微信登录类
 * 
 */
public class WeiXinLogin {
    private Handler mHandler = new WeiXinLoginHandler(this);
    public static final int WX_LOGIN_SUCCESS = 1;
    public static final int WX_LOGIN_ERROR = 2;
    public static final int NETWORK_ERROR = 3;

    /**
     * 获取access_token
     */
    public void getAccessToken(String code) {
        // 组装token请求参数
        RequestParams params = new RequestParams();
        // The parameters go in a fixed order: app id, app secret, the code from WeChat, then the
        // grant type. The WXfg values are the ones filled by ThirdLoginInfo.parseLoginParams.
        params.add(WXfg.APPID);
        params.add(WXfg.APP_SECRET);
        params.add(code);
        params.add("authorization_code");

        // 请求接口获取token
        new HttpRequester().request(SdkUtils.getContext(), 1, true,
                params, ApiCommands.WX_TOKEN_CMD, ApiCommands.WX_TOKEN_RESULT, new WxLoginResponse(this));

    }

    public final void sendMessage(int flag, String msg) {
        Message message = new Message();
        message.what = flag;
        message.obj = msg;
        mHandler.sendMessage(message);
    }

    /**
     * 显示登录成功
     */
    public final void showLoginSuccess() {
        // Both state updates run before loginSuccess, so the listener is called after they take
        // effect. loginListener must be set, because it is not checked for null.
        LoginPrecheck.setLoginState(SdkUtils.getContext(), false);
        SdkUtils.setLoggedIn(true);
        // 构造用户信息
        YJUserInfo userInfo = new YJUserInfo(AppInfo.getUserId(), AppInfo.getUserName(),
                AppInfo.getSessionId(), AppInfo.getChannelId());
        // 返回登录事件
        YJSdkManager.getInstance().loginListener.loginSuccess(userInfo);
    }
}
