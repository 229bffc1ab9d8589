/*
 * Holds third-party login and WeChat payment settings as static fields and fills them from a
 * server reply. init sends the startup request, whose reply goes to InitListener. parseLoginParams
 * copies QQ values into this class and WeChat values into WXfg, where QQLoginActivity, WeiXinLogin
 * and PayManager read them.
 */
package com.sdk.usercenter.thirdlogin;

import android.content.Context;

import com.sdk.pay.channel.WXfg;
import com.sdk.yijie.sdk.ApiCommands;
import com.sdk.yijie.sdk.HttpRequester;
import com.sdk.yijie.sdk.InitListener;
import com.sdk.yijie.sdk.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方登陆的信息，qq，微信等
 * 
 */
public class ThirdLoginInfo {
    /**
     * 第三方登录方式
     */
    public static int loginType = 0;

    /**
     * qq appid
     */
    public static String qqAppId = "";
    /**
     * qq appkey
     */
    public static String qqAppKey = "";

    /**
     * 初始化
     * 
     */
    public static void init(Context context) {
        // 编辑请求参数
        RequestParams params = new RequestParams();
        params.add("");
        new HttpRequester().request(context, 1, false, params, ApiCommands.INIT_CMD,
                ApiCommands.INIT_RESULT, new InitListener(context));
    }

    /**
     * result must not be null; an empty string leaves every field as it is.
     */
    public static void parseLoginParams(String result) {
        if (!result.isEmpty()) {
            try {
                JSONArray rows = new JSONArray(result);
                // Each row may carry any subset of the keys. A key that is absent keeps its
                // earlier value, and when several rows carry the same key, the last row wins.
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    if (row.has("qqappid")) {
                        qqAppId = row.getString("qqappid");
                    }
                    if (row.has("qqappkey")) {
                        qqAppKey = row.getString("qqappkey");
                    }

                    if (row.has("wxappid")) {
                        WXfg.APPID = row.getString("wxappid");
                    }
                    if (row.has("wxappsecret")) {
                        WXfg.APP_SECRET = row.getString("wxappsecret");
                    }
                    if (row.has("wxmchid")) {
                        WXfg.MCHID = row.getString("wxmchid");
                    }
                    if (row.has("wxapikey")) {
                        WXfg.APIKEY = row.getString("wxapikey");
                    }
                }
            } catch (JSONException e) {
                // Invalid JSON stops the loop, and values already copied from earlier rows stay
                // set.
                e.printStackTrace();
            }
        }
    }
}
