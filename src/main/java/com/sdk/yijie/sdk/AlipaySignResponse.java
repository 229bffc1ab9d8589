/*
 * Handles the server reply to the Alipay order request made by PayManager. On success it starts
 * AlipayOrderTask on a new thread with the order and sign strings. On every failure path it posts
 * what 0 with a failure text to AlipayManager's handler, which turns it into payFail.
 */
package com.sdk.yijie.sdk;

import android.content.Context;
import android.os.Message;

public final class AlipaySignResponse implements ResponseCallback {
    final AlipayManager manager;
    final Context context;

    public AlipaySignResponse(AlipayManager manager, Context context) {
        super();
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void response(boolean success, HttpResponse response, String notes) {
        if (success == true) {
            // The reader is sequential: the result code comes first, then the order string, then
            // the sign string, so the reads must stay in this order.
            if (response.reader.readInt() == 0) {
                // code=0，请求成功
                // code!=0，请求不成功
                final String orderInfo = response.reader.readString(-1);
                final String signInfo = response.reader.readString(-1);

                // Only an empty order string fails here; an empty sign still proceeds.
                if (orderInfo == null || orderInfo.length() == 0) {
                    SdkLog.log("aplipay: sign == null");
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = "获取签名失败";
                    manager.handler.sendMessage(msg);
                } else {
                    // 在子线程中调起支付宝支付
                    new Thread(new AlipayOrderTask(this,orderInfo,signInfo)).start();
                }
            } else {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = "支付宝订单请求失败";
                manager.handler.sendMessage(msg);
            }
        } else {
            // A network error or an unreadable reply fails the order request too.
            Message msg = new Message();
            msg.what = 0;
            msg.obj = "支付宝订单请求失败";
            manager.handler.sendMessage(msg);
        }

    }

}
