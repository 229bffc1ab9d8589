/*
 * Shows WeChat payment errors posted by WxPrepayResponse as toasts on WxPayManager.activity. what
 * 3 shows a network error; what 2 shows the message text, or a default when it is null or empty.
 * Other codes are ignored.
 */
package com.sdk.yijie.sdk;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 消息处理类
 * 
 */
final class WxPayHandler extends Handler {
    private WxPayManager manager;

    WxPayHandler(WxPayManager wxPayManager) {
        super();
        manager = wxPayManager;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 3) {
            Toast.makeText(manager.activity, "网络错误", Toast.LENGTH_LONG)
                    .show();
        } else if (msg.what == 2) {
            String tipsString = "请求微信支付失败";
            if (msg.obj != null && !String.valueOf(msg.obj).isEmpty()) {
                tipsString = String.valueOf(msg.obj);
            }
            Toast.makeText(manager.activity, tipsString, Toast.LENGTH_LONG)
                    .show();
        }
    }
}
