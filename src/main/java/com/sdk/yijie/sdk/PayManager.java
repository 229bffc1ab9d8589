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

    public final void pay(Activity activity, int requesttype, YJPayListener listener) {
        this.activity = activity;
        // 设置回调监听
        payListener = listener;
        if (requesttype == 8) {
            final AlipayManager alipayManager = AlipayManager.getInstance();
            // 设置回调
            alipayManager.payListener = listener;
            String alipayversion = AlipayManager.getAlipaySdkVersion(activity);
            RequestParams reParams = new RequestParams();
            reParams.add(alipayversion);
            new HttpRequester().request(activity, 7, false, reParams,
                    ApiUrls.ALIPAY_ORDER_PATH, ApiUrls.ALIPAY_ORDER_METHOD,
                    new AlipaySignResponse(alipayManager, activity));
        } else if (requesttype == 2) {
            PayLauncher.getInstance().startPayment(activity, 2, listener);

        } else if (requesttype == 4) {
            String pkgName = "com.tencent.mm"; // 微信包名
            if (isAppInstalled(activity, pkgName)) {
                PayLauncher.getInstance().startPayment(activity, 4,
                        listener);
            } else {
                Toast.makeText(activity, "未安装微信无法使用微信支付！", Toast.LENGTH_LONG).show();
            }

        } else if (requesttype == 16) {
            final WxPayManager wxPayManager = WxPayManager.getInstance();
            wxPayManager.activity = activity;
            // 创建微信支付
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            final IWXAPI api = WXAPIFactory.createWXAPI(activity, WXfg.APPID);
            boolean isPaySupported = api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;

            if (!api.isWXAppInstalled()) {
                Toast.makeText(activity, "请先安装微信，再支付！", Toast.LENGTH_LONG).show();
            } else {
                if (isPaySupported) {
                    // 获取微信prepayid
                    // 组装微信支付请求参数，
                    RequestParams reParams2 = new RequestParams();
                    reParams2.add("APP");
                    reParams2.add(WXfg.APPID);
                    reParams2.add(WXfg.APP_SECRET);
                    reParams2.add(WXfg.MCHID);
                    reParams2.add(WXfg.APIKEY);
                    reParams2.add(WXfg.NOTIFY_URL);
                    reParams2.add("5.1.4");

                    // 请求接口获取prepayid
                    new HttpRequester().request(activity, 7, false, reParams2,
                            ApiUrls.WX_PREPAY_PATH, ApiUrls.WX_PREPAY_METHOD,
                            new WxPrepayResponse(wxPayManager, api, activity));
                } else {
                    Toast.makeText(activity, "微信版本过低无法使用微信支付！", Toast.LENGTH_LONG).show();
                }
            }
        } else if (requesttype == 128) {
            final GiftPayManager gPayManager = GiftPayManager.getInstance();
            String _tempToken = "";
            // 礼品卡请求参数
            RequestParams reParams4 = new RequestParams();
            reParams4.add(_tempToken);

            // 礼品卡接口请求
            new HttpRequester().request(this.activity, 7, false, reParams4,
                    ApiUrls.GIFT_PAY_PATH, ApiUrls.GIFT_PAY_METHOD, new GiftPayResponse(
                            gPayManager, listener));
        } else if (requesttype == 256) {
            PayLauncher.getInstance().startPayment(activity, 256, listener);
        }
    }

    /**
     * 检查包是否存在
     */
    private boolean isAppInstalled(Activity activity, String packageName) {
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
