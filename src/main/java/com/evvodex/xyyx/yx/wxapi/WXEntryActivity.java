package com.evvodex.xyyx.yx.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.sdk.pay.channel.WXfg;
import com.sdk.usercenter.thirdlogin.WeiXinLogin;
import com.sdk.yijie.sdk.LoginDialog;
import com.sdk.yijie.sdk.YJSdkManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat calls back into this activity (its name is fixed by WeChat) with the answer to the login
 * request; the auth code goes on to WeiXinLogin.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (LoginDialog.wxApi == null) {
            LoginDialog.wxApi = WXAPIFactory.createWXAPI(this, WXfg.APPID, true);
        }
        LoginDialog.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            new WeiXinLogin().getAccessToken(((SendAuth.Resp) resp).code);
        } else {
            // Canceled (-2), denied (-4) and the like.
            YJSdkManager.getInstance().loginListener.loginFail(resp.errStr == null
                    ? "\u5fae\u4fe1\u767b\u5f55\u5931\u8d25" : resp.errStr);
        }
        finish();
    }
}
