/*
 * Holds the shared Alipay pay listener and handler, and calls the Alipay SDK's PayTask class
 * through reflection, so there is no compile-time dependency on that SDK. If the class is missing,
 * both static methods return empty results. payWithAlipay picks the pay method by the SDK's
 * version and returns its raw result, which AlipayOrderTask forwards to the handler.
 * getAlipaySdkVersion reports that version so PayManager can send it with the order request.
 */
package com.sdk.yijie.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.sdk.pay.YJPayListener;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;

/**
 * 对支付宝的管理类
 * 
 */
public final class AlipayManager {
    private static AlipayManager instance = null;

    /**
     * 单例模式，获取支付宝支付实例
     * 
     * @return 支付宝实例
     */
    public static synchronized AlipayManager getInstance() {
        if (instance == null) {
            instance = new AlipayManager();
        }
        return instance;
    }

    /**
     * 支付监听
     */
    public YJPayListener payListener;

    /**
     * The handler is created with the manager, so it is bound to the looper of the thread that
     * first calls getInstance; AlipayHandler calls payListener there.
     */
    Handler handler = new AlipayHandler(this);

    /**
     * 采用反射调用支付宝支付
     */
    @SuppressLint("NewApi")
    static Object payWithAlipay(Context context, final String orderInfo, String sign) {
        Object result = null;
        try {
            // 加载支付宝类
            Class<?> aliPayClass = Class.forName("com.alipay.sdk.app.PayTask");

            // 实例化对象， 新版api
            Object aliPayObject = null;
            // The Activity constructor is tried first. If it throws, for example because context
            // is not an Activity, the no-argument constructor is used.
            try {
                aliPayObject = aliPayClass.getConstructor(Activity.class)
                        .newInstance(context);
            } catch (Exception e) {
                try {
                    aliPayObject = aliPayClass.newInstance();
                } catch (Exception e1) {
                    SdkLog.log("alipay result ex:" + e1.toString());
                    return result;
                }
            }
            if (aliPayObject == null) {
                return null;
            }
            try {
                // 获取版本号
                Method getVersionMethod = aliPayClass.getDeclaredMethod("getVersion");
                getVersionMethod.setAccessible(true);
                String versionStr = (String) getVersionMethod.invoke(aliPayObject);
                // Dots are removed and the digits are read as one number: "15.5.3" becomes 1553
                // and takes payV2, while "9.9.9" becomes 999 and takes pay. A non-numeric version
                // throws and ends with null.
                int version = Integer.valueOf(versionStr.replace(".", ""));
                if (version >= 1553) {
                    // 新支付api
                    Method payV2Method = aliPayClass.getDeclaredMethod("payV2", String.class,
                            boolean.class);
                    payV2Method.setAccessible(true);
                    // payV2 receives only the order string, so the separate sign is not used on
                    // this path.
                    result = payV2Method.invoke(aliPayObject, orderInfo, true);
                    return result;
                } else {
                    // 旧支付api
                    Method payMethod = aliPayClass.getDeclaredMethod("pay", String.class);
                    payMethod.setAccessible(true);
                    if (sign != null && !sign.isEmpty()) {
                        try {
                            // If encoding fails, the raw sign is appended unencoded.
                            sign = URLEncoder.encode(sign, "UTF-8");
                        } catch (UnsupportedEncodingException e2) {
                            e2.printStackTrace();
                        }
                        result = payMethod.invoke(aliPayObject, orderInfo + "&sign=\"" + sign
                                + "\"&sign_type=\"RSA\"");
                    }
                    return result;
                }
            } catch (Exception e) {
                SdkLog.log("alipay result ex:" + e.toString());
            }

        } catch (Throwable e) {
            SdkLog.log("alipay result Throwable:" + e.toString());
        }
        return result;
    }

    /**
     * Builds a PayTask the same way as payWithAlipay and returns its getVersion string. It returns
     * the empty string if the class, an instance or the version call is unavailable.
     */
    public static String getAlipaySdkVersion(Context context) {
        String version = "";
        Class<?> aliPayClass = null;
        try {
            aliPayClass = Class.forName("com.alipay.sdk.app.PayTask");
            // 实例化对象， 新版api
            Object aliPayObject = null;
            try {
                aliPayObject = aliPayClass.getConstructor(Activity.class)
                        .newInstance(context);
            } catch (Exception e) {
                try {
                    aliPayObject = aliPayClass.newInstance();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    return version;
                }
            }
            if (aliPayObject == null) {
                return version;
            }
            // 获取版本号
            Method getVersionMethod = aliPayClass.getDeclaredMethod("getVersion");
            getVersionMethod.setAccessible(true);
            version = (String) getVersionMethod.invoke(aliPayObject);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return version;
    }

}
