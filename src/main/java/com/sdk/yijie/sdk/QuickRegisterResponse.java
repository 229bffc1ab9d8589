package com.sdk.yijie.sdk;

import android.os.Message;

import com.sdk.helper.YJInfoListener;

/**
 * The quick register reply: a result chunk and, on success, the login chunk of the new account,
 * read as in UsernameRegisterResponse.
 */
final class QuickRegisterResponse implements ResponseCallback {
    QuickRegisterResponse(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    public final void response(boolean result, HttpResponse httpResponse, String customErrMsg) {
        SdkLog.log("quickRegister: result=" + result);
        String resultMsg = "\u5feb\u901f\u6ce8\u518c\u5931\u8d25";
        if (result) {
            ProtocolDecoder decoder = new ProtocolDecoder();
            decoder.register(ApiUrls.quickRegisterResult, new ResultChunkParser());
            decoder.register(ApiUrls.loginResult, new LoginRequest2());
            try {
                ChunkQueue resultChunks = decoder.decode(httpResponse.reader.data);
                ResultChunk registerResult = (ResultChunk) resultChunks.getChunk(ApiUrls.quickRegisterResult);
                if (registerResult != null) {
                    resultMsg = registerResult.message;
                    if (registerResult.result == 0) {
                        LoginRespChunk loginResult = (LoginRespChunk) resultChunks.getChunk(ApiUrls.loginResult);
                        if ((loginResult != null) && (loginResult.result == 0)) {
                            AppInfo.setStatus(0);
                            AppInfo.setAppName(loginResult.sessionId);
                            AppInfo.setUserId(loginResult.userId);
                            AppInfo.setGameName(loginResult.userName);
                            AppInfo.setChannelId("");
                            AppInfo.setOrientation(loginResult.subAccountSwitch);
                            AppInfo.setItems(loginResult.subAccounts);
                            dialog.dismiss();
                            // The avatar download always reports 0 once done; then what 1 logs in.
                            SdkUtils.downloadAvatar(loginResult.avatarUrl, new YJInfoListener() {
                                @Override
                                public void onCallBack(int code, String msg) {
                                    dialog.handler.sendEmptyMessage(1);
                                }
                            });
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Message msg = new Message();
        if ((customErrMsg != null) && (customErrMsg.equals("networkerror"))) {
            msg.what = 3;
        } else {
            msg.what = 2;
            msg.obj = resultMsg;
        }
        dialog.handler.sendMessage(msg);
    }

    private final RegisterDialog dialog;
}
