/*
 * Decodes the third-party login reply with a decoder that knows only the login-result chunk. A
 * result of 0 is copied into AppInfo. Each reply sends exactly one message through
 * WeiXinLogin.sendMessage: success, network error or login error.
 */
package com.sdk.yijie.sdk;

import com.sdk.usercenter.thirdlogin.WeiXinLogin;

/**
 * Reads the third-party login reply (the login chunk), keeps the login in AppInfo and reports the
 * outcome through WeiXinLogin.
 */
public final class WxLoginResponse implements ResponseCallback {

    private WeiXinLogin weiXinLogin;

    public WxLoginResponse(WeiXinLogin weiXinLogin) {
        this.weiXinLogin = weiXinLogin;
    }

    @Override
    public void response(boolean isSucc, HttpResponse response, String failReason) {
        String errorMsg = "";
        if (isSucc) {
            ProtocolDecoder decoder = new ProtocolDecoder();
            decoder.register(ApiCommands.loginResult, new LoginChunkParser());
            try {
                LoginRespChunk chunk = (LoginRespChunk) decoder.decode(response.reader.data).getChunk(ApiCommands.loginResult);
                if (chunk != null) {
                    SdkLog.log("thirdLogin: #result=" + chunk.toString());
                    errorMsg = chunk.msg;
                    // A non-zero result keeps chunk.msg as the error text; success returns early,
                    // so the failure messages below are never sent with it.
                    if (chunk.result == 0) {
                        AppInfo.setStatus(1);
                        AppInfo.setSessionId(chunk.sessionId);
                        AppInfo.setUserId(chunk.userId);
                        AppInfo.setUserName(chunk.userName);
                        AppInfo.setChannelId(chunk.thirdUserName);
                        AppInfo.setSubAccountSwitch(chunk.subAccountSwitch);
                        AppInfo.setSubAccounts(chunk.subAccounts);
                        this.weiXinLogin.sendMessage(WeiXinLogin.WX_LOGIN_SUCCESS, "");
                        return;
                    }
                }
            } catch (Exception e) {
                // A decode or cast failure falls through to the login-error message, with whatever
                // msg had already been read.
                e.printStackTrace();
            }
        }
        // Only the transport failure string gives the network message; a missing chunk or bad
        // payload after a good transport is a login error, with errorMsg still "" unless a chunk
        // was read.
        if (failReason != null && failReason.equals("networkerror")) {
            this.weiXinLogin.sendMessage(WeiXinLogin.NETWORK_ERROR, "");
        } else {
            this.weiXinLogin.sendMessage(WeiXinLogin.WX_LOGIN_ERROR, errorMsg);
        }
    }
}
