/*
 * Dispatches a payment request by payType to one of several channels and stores the caller's
 * activity and listener. Alipay and WeChat app payment start with a server request whose reply
 * callback (AlipaySignResponse or WxPrepayResponse) continues the flow. Three other types go
 * straight to PayLauncher, and gift card payment goes through GiftPayResponse. A payType with no
 * branch does nothing and never calls the listener.
 */
package com.sdk.yijie.sdk;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.sdk.pay.YJPayListener;
import com.sdk.pay.channel.WXfg;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 对支付的统一管理类
 * 
 */
public final class PayManager {
    private static PayManager instance = null;

    /**
     * 获取一个实例
     * 
     * @return 支付管理实例
     */
    public synchronized static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    private Activity activity;

    /**
     * 支付监听
     */
    private YJPayListener payListener = null;

    public final void pay(Activity activity, int payType, YJPayListener listener) {
        // this.activity is set before the branches run because the gift card branch reads the
        // field rather than the parameter.
        this.activity = activity;
        // 设置回调监听
        payListener = listener;
        if (payType == 8) {
            final AlipayManager alipayManager = AlipayManager.getInstance();
            // 设置回调
            alipayManager.payListener = listener;
            // The version is the empty string when the Alipay SDK is absent, and it is still sent
            // as the only request parameter.
            String alipayversion = AlipayManager.getAlipaySdkVersion(activity);
            RequestParams params = new RequestParams();
            params.add(alipayversion);
            new HttpRequester().request(activity, 7, false, params,
                    ApiCommands.ALIPAY_ORDER_CMD, ApiCommands.ALIPAY_ORDER_RESULT,
                    new AlipaySignResponse(alipayManager, activity));
        } else if (payType == 2) {
            PayLauncher.getInstance().startPayment(activity, 2, listener);

        } else if (payType == 4) {
            String pkgName = "com.tencent.mm"; // 微信包名
            // If the package is missing, only a toast is shown and the listener is not called.
            if (isAppInstalled(activity, pkgName)) {
                PayLauncher.getInstance().startPayment(activity, 4,
                        listener);
            } else {
                Toast.makeText(activity, "未安装微信无法使用微信支付！", Toast.LENGTH_LONG).show();
            }

        } else if (payType == 16) {
            final WxPayManager wxPayManager = WxPayManager.getInstance();
            // WxPayHandler shows its toasts on this activity, so it is set before any prepay reply
            // can arrive.
            wxPayManager.activity = activity;
            // 创建微信支付
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            final IWXAPI api = WXAPIFactory.createWXAPI(activity, WXfg.APPID);
            // Payment support means the installed WeChat reports an API level of at least
            // PAY_SUPPORTED_SDK_INT. The result is only acted on after the install check.
            boolean isPaySupported = api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;

            if (!api.isWXAppInstalled()) {
                Toast.makeText(activity, "请先安装微信，再支付！", Toast.LENGTH_LONG).show();
            } else {
                if (isPaySupported) {
                    // 获取微信prepayid
                    // 组装微信支付请求参数，
                    RequestParams params = new RequestParams();
                    // The WXfg values are the ones filled by ThirdLoginInfo.parseLoginParams when
                    // the server sends them.
                    params.add("APP");
                    params.add(WXfg.APPID);
                    params.add(WXfg.APP_SECRET);
                    params.add(WXfg.MCHID);
                    params.add(WXfg.APIKEY);
                    params.add(WXfg.NOTIFY_URL);
                    params.add("5.1.4");

                    // 请求接口获取prepayid
                    new HttpRequester().request(activity, 7, false, params,
                            ApiCommands.WX_PREPAY_CMD, ApiCommands.WX_PREPAY_RESULT,
                            new WxPrepayResponse(wxPayManager, api, activity));
                } else {
                    Toast.makeText(activity, "微信版本过低无法使用微信支付！", Toast.LENGTH_LONG).show();
                }
            }
        } else if (payType == 128) {
            final GiftPayManager giftPayManager = GiftPayManager.getInstance();
            String token = "";
            // 礼品卡请求参数
            RequestParams params = new RequestParams();
            params.add(token);

            // 礼品卡接口请求
            new HttpRequester().request(this.activity, 7, false, params,
                    ApiCommands.GIFT_PAY_CMD, ApiCommands.GIFT_PAY_RESULT, new GiftPayResponse(
                            giftPayManager, listener));
        } else if (payType == 256) {
            PayLauncher.getInstance().startPayment(activity, 256, listener);
        }
    }

    /**
     * 检查包是否存在
     */
    private boolean isAppInstalled(Activity activity, String packageName) {
        // Returns true only when getPackageInfo finds the package; NameNotFoundException gives
        // false.
        PackageInfo packageInfo;
        try {
            packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }
}
