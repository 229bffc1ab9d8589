/*
 * Callback for login success with user info, login failure text, and logout.
 */
package com.sdk.usercenter;

/**
 * 登陆结果回调，游戏在调用登陆时传入
 */
public interface YJLoginListener {

    void loginSuccess(YJUserInfo user);

    void loginFail(String content);

    void logoutSuccess();
}
