/*
 * Starts WeChat login. It dismisses the login dialog and creates and registers the API in the
 * static LoginDialog.wxApi. It then either reports that the client is missing or sends an
 * authorization request.
 */
package com.sdk.yijie.sdk;

import android.view.View;

import com.sdk.pay.channel.WXfg;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登陆按钮点击监听处理
 */
final class WeChatLoginClickListener extends NoDoubleClickListener {

    private LoginDialog dialog;

    WeChatLoginClickListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(View v) {
        this.dialog.dismiss();
        LoginDialog.wxApi = WXAPIFactory.createWXAPI(this.dialog.context, WXfg.APPID, true);
        LoginDialog.wxApi.registerApp(WXfg.APPID);
        // Failures here send result code 2 after the dialog has already been dismissed.
        if (!LoginDialog.wxApi.isWXAppInstalled()) {
            LoginDialog.sendResult(this.dialog, 2, "\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef\uff0c\u518d\u767b\u9646");
        } else {
            //微信登陆
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo";
            // sendReq returning false reports result code 2; nothing else happens here when it
            // succeeds.
            if (!LoginDialog.wxApi.sendReq(req)) {
                LoginDialog.sendResult(this.dialog, 2, "\u8bf7\u6c42\u767b\u5f55\u5931\u8d25");
            }
        }
    }
}
