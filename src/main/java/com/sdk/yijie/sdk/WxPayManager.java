/*
 * Shared WeChat payment state: the activity that PayManager sets before each prepay request, and a
 * handler that WxPrepayResponse posts errors to and WxPayHandler shows on that activity.
 */
package com.sdk.yijie.sdk;

import android.app.Activity;
import android.os.Handler;

/**
 * 微信支付管理类
 * 
 */
public final class WxPayManager {

    private static WxPayManager instance = null;

    /**
     * 获取一个实例
     * 
     * @return 支付管理实例
     */
    public synchronized static WxPayManager getInstance() {
        if (instance == null) {
            instance = new WxPayManager();
        }
        return instance;
    }

    public Activity activity;

    Handler handler = new WxPayHandler(this);
}
