/*
 * Handles the server reply to a username registration, and to a quick registration through
 * QuickRegisterListener. The body is decoded into chunks. A username-register result of 0 together
 * with a login chunk of result 0 stores the login in AppInfo, closes the dialog and starts the
 * avatar download with UsernameRegisterCallback, which later posts what 1 or 2. Any other outcome
 * posts a single error message to the dialog's handler.
 */
package com.sdk.yijie.sdk;

import android.os.Message;

final class UsernameRegisterResponse implements ResponseCallback {
    UsernameRegisterResponse(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    public final void response(boolean ok, HttpResponse httpResponse,
                               String cause) {
        SdkLog.log("usernameRegister: result=" + ok);
        // Default failure text, replaced by the server message once a result chunk is found.
        String resultMsg = "用户注册失败";
        ResultChunk registerResult = null;
        LoginRespChunk loginResult;
        if (ok) {

            ProtocolDecoder decoder = new ProtocolDecoder();
            decoder.register(ApiCommands.usernameRegisterResult, new ResultChunkParser());

            decoder.register(ApiCommands.loginResult, new LoginChunkParser());
            try {
                ChunkQueue resultChunks = decoder.decode(httpResponse.reader.data);
                registerResult = (ResultChunk) resultChunks.getChunk(ApiCommands.usernameRegisterResult);
                if (registerResult != null) {
                    resultMsg = registerResult.message;
                    SdkLog.log("usernameRegister registerChunk: #result=" + registerResult.result + " #msg=" + registerResult.message);
                    if (registerResult.result == 0) {
                        loginResult = (LoginRespChunk) resultChunks.getChunk(ApiCommands.loginResult);
                        if ((loginResult != null) && (loginResult.result == 0)) {
                            AppInfo.setStatus(0);
                            AppInfo.setSessionId(loginResult.sessionId);
                            AppInfo.setUserId(loginResult.userId);
                            AppInfo.setUserName(loginResult.userName);
                            // The channel id is cleared for accounts created through this path.
                            AppInfo.setChannelId("");
                            AppInfo.setSubAccountSwitch(loginResult.subAccountSwitch);
                            AppInfo.setSubAccounts(loginResult.subAccounts);
                            dialog.dismiss();
                            SdkUtils.downloadAvatar(loginResult.avatarUrl, new UsernameRegisterCallback(this)
                            );
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                // Decode or cast failures are printed and fall through to the what 2 path with
                // whatever message was read before them.
                e.printStackTrace();
            }
        }
        // A network failure posts what 3 with fixed text; everything else posts what 2 with
        // resultMsg.
        if ((cause != null) && (cause.equals("networkerror"))) {
            Message msg = new Message();
            msg.what = 3;
            msg.obj = "网络错误";
            dialog.handler.sendMessage(msg);
        } else {
            Message msg = new Message();
            msg.what = 2;
            msg.obj = resultMsg;
            dialog.handler.sendMessage(msg);
        }
    }

    /**
     * Package-visible so that UsernameRegisterCallback can reach the dialog's handler.
     */
    final RegisterDialog dialog;
}
