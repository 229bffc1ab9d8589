/*
 * Stand-in for the SDK's server: pay commands (pay info, pay rate, Alipay order, WeChat prepay,
 * platform-currency pay, pay records). The order comes from the request's order packet. Billing answers
 * every payment unpaid, with a failure state and message, unless a test has called setPaid(true).
 */
package stub.server;

import java.util.Map;

import com.sdk.yijie.sdk.ApiUrls;

import stub.server.StubServer.Command;
import stub.server.StubServer.Order;
import stub.server.StubServer.Out;
import stub.server.StubServer.Req;

final class PayCommands {
	/** Pay types the app enables (bit mask of PayManager's types). */
	static final int PAY_TYPES = 2 | 4 | 8 | 16 | 128 | 256;
	static final String UNPAID = "订单未支付";

	static void add(Map<Integer, Command> m) {
		m.put(ApiUrls.CMD_43, new Command(ApiUrls.CMD_44, PayCommands::payInfo));
		m.put(ApiUrls.CMD_106, new Command(ApiUrls.CMD_107, PayCommands::payRate));
		m.put(ApiUrls.ALIPAY_ORDER_PATH, new Command(ApiUrls.ALIPAY_ORDER_METHOD, PayCommands::alipayOrder));
		m.put(ApiUrls.WX_PREPAY_PATH, new Command(ApiUrls.WX_PREPAY_METHOD, PayCommands::weChatPrepay));
		m.put(ApiUrls.GIFT_PAY_PATH, new Command(ApiUrls.GIFT_PAY_METHOD, PayCommands::currencyPay));
		m.put(ApiUrls.PAY_RECORD_URL, new Command(ApiUrls.PAY_RECORD_URL_2, PayCommands::payRecords));
	}

	/**
	 * Pay info of the order: result byte, pay types, pay params JSON, cash / currency / wallet parts and
	 * wallet balance, currency JSON, pay rate (percent), red-envelope count (the server has none).
	 */
	static void payInfo(StubServer s, Req r) {
		if (r.user == null || r.order == null) {
			r.out().b(1);
			return;
		}
		String weChat = "{\\\"appid\\\":\\\"" + AccountCommands.WX_APPID + "\\\",\\\"appkey\\\":\\\"" + AccountCommands.WX_SECRET
				+ "\\\",\\\"mchid\\\":\\\"" + AccountCommands.WX_MCHID + "\\\",\\\"apikey\\\":\\\"" + AccountCommands.WX_APIKEY
				+ "\\\",\\\"callbackurl\\\":\\\"" + s.requestUrl() + "\\\"}";
		Out o = parts(r.out().b(0).i(PAY_TYPES).s("[{\"paytype\":16,\"payparam\":\"" + weChat + "\"}]"), r).i((int) r.user.wallet);
		o.s("{\"currencyName\":\"平台币\",\"currencyBalance\":" + r.user.currency + ",\"payRate\":10}").sh(100).sh(0);
	}

	/** Pay rate after a red-envelope choice: result byte and the three parts; no red envelope is known. */
	static void payRate(StubServer s, Req r) {
		int redEnvelope = r.in.i();
		if (r.user == null || r.order == null || redEnvelope != 0) {
			r.out().b(1);
			return;
		}
		parts(r.out().b(0), r);
	}

	/** Cash, currency and wallet parts of the order's price: all cash. */
	static Out parts(Out o, Req r) {
		return o.i(r.order.price).i(0).i(0);
	}

	/** Billing: true only when the server is set paid; then the order is paid and a recharge credited. */
	static boolean bill(StubServer s, Req r, int payType) {
		if (r.user == null || r.order == null) return false;
		Order o = r.order;
		o.payType = payType;
		if (!s.paid) return false;
		if (!o.paid && o.kind == 1) r.user.currency += o.price;
		if (!o.paid && o.kind == 2) r.user.wallet += o.price;
		o.paid = true;
		return true;
	}

	/** Alipay order: SDK version. Code, then order info and its signature. */
	static void alipayOrder(StubServer s, Req r) {
		if (!bill(s, r, 8)) {
			r.out().i(1).s(UNPAID);
			return;
		}
		String info = "out_trade_no=" + r.order.id + "&subject=" + r.order.product + "&total_amount=" + r.order.price;
		r.out().i(0).s(info).s(StubServer.md5(info));
	}

	/** WeChat prepay: "APP", appid, secret, mchid, apikey, notify url, version. Code, message, prepay id, time, sign, nonce. */
	static void weChatPrepay(StubServer s, Req r) {
		if (!bill(s, r, 16)) {
			r.out().i(1).s(UNPAID);
			return;
		}
		String time = Long.toString(System.currentTimeMillis() / 1000), nonce = Long.toHexString(s.random.nextLong());
		r.out().i(0).s("").s("wx" + StubServer.md5(r.order.id)).s(time).s(StubServer.md5(r.order.id + time + nonce)).s(nonce);
	}

	/** Pay with platform currency: token. State byte, message. */
	static void currencyPay(StubServer s, Req r) {
		boolean ok = bill(s, r, 128);
		r.out().b(ok ? 0 : 1).s(ok ? "支付成功" : UNPAID);
	}

	/** The user's pay records: result byte, message, count, then each order. */
	static void payRecords(StubServer s, Req r) {
		if (r.user == null) {
			r.out().b(1).s(CenterCommands.NOT_LOGGED_IN);
			return;
		}
		Out o = r.out().b(0).s("").l(s.orders.values().stream().filter(x -> x.uid == r.user.uid).count());
		for (Order x : s.orders.values()) {
			if (x.uid == r.user.uid) o.i(x.price).b(x.payType).b(x.paid ? 1 : 0).s(x.product).s(x.id).l(x.time).i(0).i(0).i(0).i(x.price);
		}
	}
}
