package com.sdk.yijie.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sdk.helper.YJResultData;
import com.sdk.pay.YJPayListener;

/**
 * Web payment of PayLauncher: mode 1 Alipay web, 2 WeChat web, 4 PayPal web. No page or request
 * for it is known to this build, so it reports PAY_FAIL (3) with the channel's name, on the main
 * looper like the other pay handlers.
 */
final class PaymentHandler extends Handler {
	private Context context;
	private YJPayListener listener;

	PaymentHandler(Context context, YJPayListener listener, int mode) {
		super(Looper.getMainLooper());
		this.context = context;
		this.listener = listener;
		sendEmptyMessage(mode);
	}

	@Override
	public final void handleMessage(Message msg) {
		String name = msg.what == 1 ? "sf_alipay_web" : msg.what == 2 ? "sf_wx_web" : "sf_paypal_web";
		if (listener != null) {
			listener.payFail(YJResultData.PAY_FAIL, String.format(ResourceHelper.getString(context, "sf_web_pay_fail"),
					ResourceHelper.getString(context, name)));
		}
	}
}
