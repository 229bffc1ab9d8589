package com.sdk.yijie.sdk;

import com.sdk.helper.YJInfoListener;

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
            // Unlike the other callbacks, this reply is decoded as chunks keyed by CHECK_CODE_KEY.
            ProtocolDecoder decoder = new ProtocolDecoder();
            ResultChunkParser parser = new ResultChunkParser();
            decoder.register(ApiUrls.CHECK_CODE_KEY, parser);
            try {
                ChunkQueue chunk = decoder.decode(rsp.reader.data);
                ResultChunk rChunk = (ResultChunk) chunk.getChunk(ApiUrls.CHECK_CODE_KEY);
                // A missing chunk, a nonzero result or a decode exception all fall through to the
                // failure report with whatever message was read.
                if (rChunk != null) {
                    msg = rChunk.message;
                    SdkLog.log("checkVerifyCode: #result=" + rChunk.result + " #msg=" + rChunk.message);
                    if (rChunk.result == 0) {
                        iListener.onCallBack(0, msg);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Code 10 means a network error. Other failures report code 14, with an empty message if
        // nothing was decoded.
        if (cause != null && cause.equals("networkerror")) {
            iListener.onCallBack(10, "\u7f51\u7edc\u9519\u8bef");
        } else {
            iListener.onCallBack(14, msg);
        }

    }

    private VerifyCodeManager verifyCodeManager;
    private YJInfoListener iListener;

}
