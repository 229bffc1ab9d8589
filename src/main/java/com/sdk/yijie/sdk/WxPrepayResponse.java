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
    public final void response(boolean r, HttpResponse response, String notes) {
        SdkLog.log("requestWXPrepayID r:" + r + "   notes:" + notes);
        if (r == true) {
            int resultcode = response.reader.readInt();
            String msg = response.reader.readString(-1);
            SdkLog.log("requestWXPrepayID #resultcode=" + resultcode + " #msg="
                    + msg);
            if (resultcode == 0) {
                String timeStamp;
                String signextra;
                String nonceStr;
                String prepayid = response.reader.readString(-1);
                timeStamp = response.reader.readString(-1);
                signextra = response.reader.readString(-1);
                nonceStr = response.reader.readString(-1);

                PayReq req = new PayReq();
                req.appId = WXfg.APPID;
                req.partnerId = WXfg.MCHID;
                req.prepayId = prepayid;
                req.packageValue = "Sign=WXPay";
                req.nonceStr = nonceStr;
                req.timeStamp = timeStamp;
                req.sign = signextra;
                boolean a = api.sendReq(req);
                SdkLog.log("requestWXPrepayID sendReq = " + a + " #errormsg=" + msg);
                if (a == true) {
                    activity.finish();
                } else {
                    if (notes != null && notes.equals("networkerror")) {
                        Message msgt = new Message();
                        msgt.what = 3;
                        msgt.obj = "";
                        manager.handler.sendMessage(msgt);
                    } else {
                        Message msgt = new Message();
                        msgt.what = 2;
                        msgt.obj = msg;
                        manager.handler.sendMessage(msgt);
                    }
                }

            } else {
                // 其他code错误值
                if (notes != null && notes.equals("networkerror")) {
                    Message msgt = new Message();
                    msgt.what = 3;
                    msgt.obj = "";
                    manager.handler.sendMessage(msgt);
                } else {
                    Message msgt = new Message();
                    msgt.what = 2;
                    msgt.obj = msg;
                    manager.handler.sendMessage(msgt);
                }
            }
        } else {
            // A network error or an unreadable reply: the prepay id request failed.
            Message msgt = new Message();
            msgt.what = "networkerror".equals(notes) ? 3 : 2;
            msgt.obj = "请求微信支付失败";
            manager.handler.sendMessage(msgt);
        }
    }
}
