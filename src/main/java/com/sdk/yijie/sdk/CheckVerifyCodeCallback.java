/*
 * Handles the reply to a verify-code check by decoding the raw reply bytes into protocol chunks,
 * rather than reading fields one after another. The chunk registered under CHECK_CODE_RESULT is
 * parsed into a ResultChunk, where a result of 0 means success. A missing chunk, a decode
 * exception, a non-zero result or a failed request all end in the network-error code or the
 * check-failure code, chosen by whether cause is "networkerror".
 */
package com.sdk.yijie.sdk;

import com.sdk.helper.YJInfoListener;
import com.sdk.helper.YJResultData;

final class CheckVerifyCodeCallback implements ResponseCallback {

    CheckVerifyCodeCallback(VerifyCodeManager manager, YJInfoListener iListener) {

        super();
        this.verifyCodeManager = manager;
        this.iListener = iListener;

    }

    @Override
    public final void response(boolean result, HttpResponse rsp, String cause) {
        SdkLog.log("checkVerifyCode: #response=" + result);

        String msg = "";

        if (result) {
            // Unlike the other callbacks, this reply is decoded as chunks keyed by CHECK_CODE_RESULT.
            ProtocolDecoder decoder = new ProtocolDecoder();
            decoder.register(ApiCommands.CHECK_CODE_RESULT, new ResultChunkParser());
            try {
                ChunkQueue chunks = decoder.decode(rsp.reader.data);
                ResultChunk resultChunk = (ResultChunk) chunks.getChunk(ApiCommands.CHECK_CODE_RESULT);
                // A reply without this chunk gives null here and falls through to the failure
                // report with an empty message.
                if (resultChunk != null) {
                    msg = resultChunk.message;
                    SdkLog.log("checkVerifyCode: #result=" + resultChunk.result + " #msg=" + resultChunk.message);
                    if (resultChunk.result == 0) {
                        iListener.onCallBack(YJResultData.REQUST_SUCCESS, msg);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (cause != null && cause.equals("networkerror")) {
            iListener.onCallBack(YJResultData.NETWORK_ERROR, "\u7f51\u7edc\u9519\u8bef");
        } else {
            iListener.onCallBack(YJResultData.CHECK_VERIFY_CODE_FAIL, msg);
        }

    }

    private VerifyCodeManager verifyCodeManager;
    private YJInfoListener iListener;

}
