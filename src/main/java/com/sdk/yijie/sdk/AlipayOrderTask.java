/*
 * Runs on the thread started by AlipaySignResponse, calls the reflective Alipay payment and posts
 * the outcome to AlipayManager's handler. A null result from payWithAlipay is posted as what 0
 * with a failure text. Any other result is posted as what 1 with the raw string or map, for
 * AlipayHandler to parse.
 */
package com.sdk.yijie.sdk;

import android.os.Message;

/**
 * 线程获取支付宝调用结果
 * 
 */
final class AlipayOrderTask implements Runnable {
    private AlipaySignResponse response;
    private String orderInfo;
    private String signInfo;
    private Object result;

    AlipayOrderTask(AlipaySignResponse response, String orderInfo, String signInfo) {
        super();
        this.response = response;
        this.orderInfo = orderInfo;
        this.signInfo = signInfo;
    }

    @Override
    public final void run() {
        AlipayManager manager = response.manager;
        result = manager.payWithAlipay(response.context, orderInfo, signInfo);
        if (result == null) {
            Message msg = new Message();
            msg.what = 0;
            msg.obj = "支付宝订单请求失败";
            manager.handler.sendMessage(msg);
        } else {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            manager.handler.sendMessage(msg);
        }
    }

}
