package com.sdk.yijie.sdk;

import android.os.Message;

/**
 * One response body carries a phone register result chunk and a login chunk.
 */
final class PhoneRegisterResponse implements ResponseCallback {
    PhoneRegisterResponse(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    public final void response(boolean result, HttpResponse httpResponse,
                               String customErrMsg) {
        SdkLog.log("checkVerifyCode: #response=" + result);
        LoginRespChunk loginResult = null;
        String retMsg = "手机注册失败";
        ResultChunk phoneResult;
        if (result) {


            ProtocolDecoder decoder = new ProtocolDecoder();
            ResultChunkParser checkParser = new ResultChunkParser();
            decoder.register(ApiUrls.phoneRegisterResult, checkParser);

            LoginRequest2 loginParser = new LoginRequest2();
            decoder.register(ApiUrls.loginResult, loginParser);
            try {
                ChunkQueue resultChunks = decoder.decode(httpResponse.reader.data);
                phoneResult = (ResultChunk) resultChunks.getChunk(ApiUrls.phoneRegisterResult);
                if (phoneResult != null) {

                    retMsg = phoneResult.message;
                    SdkLog.log("checkVerifyCode: #result=" + phoneResult.result + " #msg=" + phoneResult.message);
                    // Both chunks must report 0; otherwise retMsg is shown as the failure.
                    if (phoneResult.result == 0) {
                        loginResult = (LoginRespChunk) resultChunks.getChunk(ApiUrls.loginResult);
                        if ((loginResult != null) && (loginResult.result == 0)) {
                            // The session goes into AppInfo before dismiss; PhoneRegisterCallback
                            // reports after the avatar download.
                            AppInfo.setStatus(0);
                            AppInfo.setAppName(loginResult.sessionId);
                            AppInfo.setUserId(loginResult.userId);
                            AppInfo.setGameName(loginResult.userName);
                            AppInfo.setChannelId("");
                            AppInfo.setOrientation(loginResult.subAccountSwitch);
                            AppInfo.setItems(loginResult.subAccounts);
                            dialog.dismiss();

                            SdkUtils.downloadAvatar(loginResult.avatarUrl, new PhoneRegisterCallback(this));
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                // A decode exception is printed and ends in the failure message.
                e.printStackTrace();
            }
        }
        // "networkerror" posts what 3 with a network text; other failures post what 2 with retMsg.
        if ((customErrMsg != null) && (customErrMsg.equals("networkerror"))) {
            Message msg = new Message();
            msg.what = 3;
            String eroorMsg = "网络错误";
            msg.obj = eroorMsg;
            dialog.handler.sendMessage(msg);
        } else {
            Message msg = new Message();
            msg.what = 2;
            msg.obj = retMsg;
            dialog.handler.sendMessage(msg);
        }
    }

    /**
     * Not private so PhoneRegisterCallback can reach the dialog's handler.
     */
    final RegisterDialog dialog;
}
