/*
 * Public-field holder of the user's id, name, session and third-party name; the constructor copies
 * its four arguments in that order.
 */
package com.sdk.usercenter;

/**
 * 登陆成功后交给游戏的用户信息
 */
public class YJUserInfo {
    public long user_id;
    public String user_name;
    public String session_id;
    /**
     * 第三方账号的用户名，账号和手机登陆时为空
     */
    public String channel_id;

    public YJUserInfo(long userId, String userName, String sessionId, String channelId) {
        this.user_id = userId;
        this.user_name = userName;
        this.session_id = sessionId;
        this.channel_id = channelId;
    }
}
