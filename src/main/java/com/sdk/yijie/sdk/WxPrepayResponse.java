/*
 * Handles the server reply to the WeChat prepay request. With code 0 it builds a PayReq from the
 * returned prepay id, timestamp, sign and nonce plus the WXfg app and merchant ids, hands it to
 * WeChat, and finishes the activity if WeChat accepts it. Every failure posts to WxPayManager's
 * handler: what 3 when cause is "networkerror" and what 2 otherwise, so WxPayHandler shows a
 * toast.
 */
package com.sdk.yijie.sdk;

import android.app.Activity;
import android.os.Message;

import com.sdk.pay.channel.WXfg;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public final class WxPrepayResponse implements ResponseCallback {

    private WxPayManager manager;
    private IWXAPI api;
    private Activity activity;

    public WxPrepayResponse(WxPayManager manager, IWXAPI api, Activity activity) {
        super();
        this.manager = manager;
        this.api = api;
        this.activity = activity;
    }

    @Override
    public final void response(boolean ok, HttpResponse response, String cause) {
        SdkLog.log("requestWXPrepayID r:" + ok + "   notes:" + cause);
        if (ok == true) {
            // The reader is sequential: code and message are read first in every reply, and the
            // four payment fields are read only when the code is 0, in the order below.
            int resultCode = response.reader.readInt();
            String msg = response.reader.readString(-1);
            SdkLog.log("requestWXPrepayID #resultcode=" + resultCode + " #msg="
                    + msg);
            if (resultCode == 0) {
                String timeStamp;
                String sign;
                String nonceStr;
                String prepayId = response.reader.readString(-1);
                timeStamp = response.reader.readString(-1);
                sign = response.reader.readString(-1);
                nonceStr = response.reader.readString(-1);

                PayReq req = new PayReq();
                req.appId = WXfg.APPID;
                req.partnerId = WXfg.MCHID;
                req.prepayId = prepayId;
                req.packageValue = "Sign=WXPay";
                req.nonceStr = nonceStr;
                req.timeStamp = timeStamp;
                req.sign = sign;
                // sendReq returning true only means WeChat took the request; the payment outcome
                // is not handled here.
                boolean sent = api.sendReq(req);
                SdkLog.log("requestWXPrepayID sendReq = " + sent + " #errormsg=" + msg);
                if (sent == true) {
                    // The activity passed in by PayManager closes once WeChat takes over.
                    activity.finish();
                } else {
                    // With cause "networkerror", what 3 shows the fixed network toast and the
                    // empty obj is unused. Otherwise what 2 shows msg, or the default text if msg
                    // is empty.
                    if (cause != null && cause.equals("networkerror")) {
                        Message message = new Message();
                        message.what = 3;
                        message.obj = "";
                        manager.handler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = 2;
                        message.obj = msg;
                        manager.handler.sendMessage(message);
                    }
                }

            } else {
                // 其他code错误值
                if (cause != null && cause.equals("networkerror")) {
                    Message message = new Message();
                    message.what = 3;
                    message.obj = "";
                    manager.handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 2;
                    message.obj = msg;
                    manager.handler.sendMessage(message);
                }
            }
        } else {
            // A network error or an unreadable reply: the prepay id request failed.
            Message message = new Message();
            // equals on the literal is null-safe, so a null cause gives what 2. what 3 ignores
            // obj, while what 2 shows the fixed failure text.
            message.what = "networkerror".equals(cause) ? 3 : 2;
            message.obj = "请求微信支付失败";
            manager.handler.sendMessage(message);
        }
    }
}
