/*
 * Decodes the account/password login reply through ProtocolDecoder. On result 0 it stores the
 * session, user and sub-account data in AppInfo, dismisses the dialog and lets the avatar download
 * report through UserLoginSyncListener. Every other outcome reports result code 3 for a network
 * error, or code 2 with the best message available.
 */
package com.sdk.yijie.sdk;

/**
 * 用户名密码/密码登陆时的响应处理
 */
final class UserLoginResponse implements ResponseCallback {

    final LoginDialog dialog;

    UserLoginResponse(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void response(boolean isSucc, HttpResponse response, String failReason) {
        String errorMsg = "\u767b\u9646\u5931\u8d25";

        if (isSucc) {

            ProtocolDecoder decoder = new ProtocolDecoder();

            decoder.register(ApiCommands.USER_LOGIN, new LoginChunkParser());
            try {

                // Any parse or cast failure is caught below and ends in the failure path; a chunk
                // message read before a non-zero result becomes the reported text.
                LoginRespChunk chunk = (LoginRespChunk) decoder.decode(response.reader.data).getChunk(ApiCommands.USER_LOGIN);
                if (chunk != null) {

                    SdkLog.log("userLogin: #result=" + chunk.toString());
                    errorMsg = chunk.msg;
                    if (chunk.result == 0) {
                        //保存游戏信息
                        AppInfo.setStatus(0);
                        AppInfo.setSessionId(chunk.sessionId);
                        AppInfo.setUserId(chunk.userId);
                        AppInfo.setUserName(chunk.userName);
                        AppInfo.setChannelId("");
                        AppInfo.setSubAccountSwitch(chunk.subAccountSwitch);
                        AppInfo.setSubAccounts(chunk.subAccounts);
                        dialog.dismiss();

                        SdkUtils.downloadAvatar(chunk.avatarUrl, new UserLoginSyncListener(this));
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (failReason != null && failReason.equals("networkerror")) {
            // Here result code 3 carries a fixed text, while the phone path sends an empty one.
            LoginDialog.sendResult(dialog, 3, "\u7f51\u7edc\u9519\u8bef");
        } else {
            LoginDialog.sendResult(dialog, 2, errorMsg);
        }
    }

}
