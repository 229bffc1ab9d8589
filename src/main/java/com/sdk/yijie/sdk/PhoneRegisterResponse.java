/*
 * Handles the server reply to a phone registration by decoding the body into chunks. If the
 * phone-registration result is 0 and a login chunk with result 0 is present, the login fields are
 * copied into AppInfo, the dialog closes and the avatar download starts with
 * PhoneRegisterCallback. Every other outcome falls through to a single error message posted to the
 * dialog's handler.
 */
package com.sdk.yijie.sdk;

import android.os.Message;

final class PhoneRegisterResponse implements ResponseCallback {
    PhoneRegisterResponse(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    public final void response(boolean ok, HttpResponse httpResponse,
                               String cause) {
        SdkLog.log("checkVerifyCode: #response=" + ok);
        LoginRespChunk loginResult = null;
        // Default failure text, used when no result chunk supplies a message.
        String retMsg = "手机注册失败";
        ResultChunk phoneResult;
        if (ok) {


            ProtocolDecoder decoder = new ProtocolDecoder();
            // Registers a parser for each command this reply is read for; getChunk below looks
            // chunks up by the same two commands.
            decoder.register(ApiCommands.phoneRegisterResult, new ResultChunkParser());

            decoder.register(ApiCommands.loginResult, new LoginChunkParser());
            try {
                ChunkQueue resultChunks = decoder.decode(httpResponse.reader.data);
                phoneResult = (ResultChunk) resultChunks.getChunk(ApiCommands.phoneRegisterResult);
                if (phoneResult != null) {

                    // The server's message replaces the default, so a registration rejected by the
                    // server shows the server's wording.
                    retMsg = phoneResult.message;
                    SdkLog.log("checkVerifyCode: #result=" + phoneResult.result + " #msg=" + phoneResult.message);
                    if (phoneResult.result == 0) {
                        loginResult = (LoginRespChunk) resultChunks.getChunk(ApiCommands.loginResult);
                        if ((loginResult != null) && (loginResult.result == 0)) {
                            AppInfo.setStatus(0);
                            AppInfo.setSessionId(loginResult.sessionId);
                            AppInfo.setUserId(loginResult.userId);
                            AppInfo.setUserName(loginResult.userName);
                            // The channel id is set to empty for accounts registered through this
                            // path.
                            AppInfo.setChannelId("");
                            AppInfo.setSubAccountSwitch(loginResult.subAccountSwitch);
                            AppInfo.setSubAccounts(loginResult.subAccounts);
                            dialog.dismiss();

                            SdkUtils.downloadAvatar(loginResult.avatarUrl, new PhoneRegisterCallback(this));
                            // Returning here skips the error reporting below, which is reached on
                            // every other path.
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                // A decode or cast failure is printed and falls through to the what 2 path with
                // whatever message was read before it.
                e.printStackTrace();
            }
        }
        // A network failure reported through cause posts what 3 with fixed text; anything else
        // posts what 2 with retMsg.
        if ((cause != null) && (cause.equals("networkerror"))) {
            Message msg = new Message();
            msg.what = 3;
            msg.obj = "网络错误";
            dialog.handler.sendMessage(msg);
        } else {
            Message msg = new Message();
            msg.what = 2;
            msg.obj = retMsg;
            dialog.handler.sendMessage(msg);
        }
    }

    final RegisterDialog dialog;
}
