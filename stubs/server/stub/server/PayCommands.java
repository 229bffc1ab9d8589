/*
 * Stand-in for the SDK's server: pay commands (pay info, pay rate, Alipay order, WeChat prepay,
 * platform-currency pay, pay records). The order comes from the request's order packet. An order costs its
 * price less its red envelope, in cash less what the account's currency and wallet balances cover. Billing
 * answers every payment unpaid, with a failure state and message, unless a test has called setPaid(true);
 * a platform-currency pay the balances cover is paid from them. An Alipay order is only signed: the Alipay
 * stand-in (stubs/host PayTask) answers about its payment.
 */
package stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.sdk.yijie.sdk.ApiCommands;

import stub.server.StubServer.Command;
import stub.server.StubServer.Order;
import stub.server.StubServer.Out;
import stub.server.StubServer.Req;

final class PayCommands {
	/** Pay types the app enables (bit mask of PayManager's types). */
	static final int PAY_TYPES = 2 | 4 | 8 | 16 | 128 | 256;
	static final String UNPAID = "订单未支付";
	/** Platform currency for one unit of cash (the pay info's payRate, shown as 兑换比例). */
	static final int RATE = 10;

	/** A red envelope of an account: amount off an order whose price reaches minPrice; used once. */
	static final class RedEnvelope {
		final int id, amount, minPrice;
		boolean used;

		RedEnvelope(int id, int amount, int minPrice) {
			this.id = id;
			this.amount = amount;
			this.minPrice = minPrice;
		}
	}

	static void add(Map<Integer, Command> m) {
		m.put(ApiCommands.CMD_43, new Command(ApiCommands.CMD_44, PayCommands::payInfo));
		m.put(ApiCommands.CMD_106, new Command(ApiCommands.CMD_107, PayCommands::payRate));
		m.put(ApiCommands.ALIPAY_ORDER_CMD, new Command(ApiCommands.ALIPAY_ORDER_RESULT, PayCommands::alipayOrder));
		m.put(ApiCommands.WX_PREPAY_CMD, new Command(ApiCommands.WX_PREPAY_RESULT, PayCommands::weChatPrepay));
		m.put(ApiCommands.GIFT_PAY_CMD, new Command(ApiCommands.GIFT_PAY_RESULT, PayCommands::currencyPay));
		m.put(ApiCommands.PAY_RECORD_CMD, new Command(ApiCommands.PAY_RECORD_RESULT, PayCommands::payRecords));
	}

	/**
	 * Pay info of the order: result byte, pay types, pay params JSON, cash / currency / wallet parts and
	 * wallet balance, currency JSON (name, balance, exchange rate), pay rate (percent), then the user's
	 * red envelopes usable on the order: state 0, id, amount, minimum price, two unused numbers, note.
	 */
	static void payInfo(StubServer s, Req r) {
		if (!valid(r)) {
			r.out().b(1);
			return;
		}
		String weChat = "{\\\"appid\\\":\\\"" + AccountCommands.WX_APPID + "\\\",\\\"appkey\\\":\\\"" + AccountCommands.WX_SECRET
				+ "\\\",\\\"mchid\\\":\\\"" + AccountCommands.WX_MCHID + "\\\",\\\"apikey\\\":\\\"" + AccountCommands.WX_APIKEY
				+ "\\\",\\\"callbackurl\\\":\\\"" + s.requestUrl() + "\\\"}";
		Out o = parts(r.out().b(0).i(PAY_TYPES).s("[{\"paytype\":16,\"payparam\":\"" + weChat + "\"}]"), r).i((int) r.user.wallet);
		o.s("{\"currencyName\":\"平台币\",\"currencyBalance\":" + r.user.currency + ",\"payRate\":" + RATE + "}").sh(100);
		List<RedEnvelope> usable = new ArrayList<>();
		for (RedEnvelope e : r.user.redEnvelopes) if (envelope(r, e.id) != null) usable.add(e);
		o.sh(usable.size());
		for (RedEnvelope e : usable) o.b(0).i(e.id).i(e.amount).i(e.minPrice).i(0).l(0).s("");
	}

	/** Pay rate after a red-envelope choice (0: none): result byte and the three parts; refused for an envelope not usable. */
	static void payRate(StubServer s, Req r) {
		int redEnvelope = r.in.i();
		if (!valid(r) || redEnvelope != 0 && envelope(r, redEnvelope) == null) {
			r.out().b(1);
			return;
		}
		parts(r.out().b(0), r);
	}

	/** A request about an order of the logged-in user. */
	static boolean valid(Req r) {
		return r.user != null && r.order != null && r.order.uid == r.user.uid;
	}

	/** The user's unused red envelope of that id whose minimum the order's price reaches, or null. */
	static RedEnvelope envelope(Req r, int id) {
		for (RedEnvelope e : r.user.redEnvelopes) if (e.id == id && !e.used && r.order.price >= e.minPrice) return e;
		return null;
	}

	/**
	 * Cash, currency (in currency units) and wallet parts of the order's price less its red envelope:
	 * the currency balance at RATE first, then the wallet; a recharge is all cash.
	 */
	static int[] parts(Req r) {
		RedEnvelope e = envelope(r, r.redEnvelope);
		int cash = Math.max(0, r.order.price - (e == null ? 0 : e.amount));
		if (r.order.kind != 0) return new int[] {cash, 0, 0};
		int currency = (int) Math.min(r.user.currency / RATE, cash);
		int wallet = (int) Math.min(r.user.wallet, cash - currency);
		return new int[] {cash - currency - wallet, currency * RATE, wallet};
	}

	static Out parts(Out o, Req r) {
		int[] p = parts(r);
		return o.i(p[0]).i(p[1]).i(p[2]);
	}

	/**
	 * Billing: paid when the server is set paid, or for a platform-currency pay of an order (not a
	 * recharge) that the balances cover. Then the order is paid: its balance parts are taken, its red
	 * envelope used, a recharge credited.
	 */
	static boolean bill(StubServer s, Req r, int payType) {
		if (!valid(r)) return false;
		Order o = r.order;
		o.payType = payType;
		int[] p = parts(r);
		if (!s.paid && (payType != 128 || o.kind != 0 || p[0] > 0)) return false;
		if (!o.paid) {
			RedEnvelope e = envelope(r, r.redEnvelope);
			if (e != null) e.used = true;
			r.user.currency -= p[1];
			r.user.wallet -= p[2];
			if (o.kind == 1) r.user.currency += (long) o.price * RATE;
			if (o.kind == 2) r.user.wallet += o.price;
		}
		o.paid = true;
		return true;
	}

	/**
	 * Alipay order: SDK version. Code, then the order info (cash part) and its signature. Only signs:
	 * whether it is paid is the Alipay SDK's answer.
	 */
	static void alipayOrder(StubServer s, Req r) {
		if (!valid(r)) {
			r.out().i(1);
			return;
		}
		r.order.payType = 8;
		String info = "out_trade_no=" + r.order.id + "&subject=" + r.order.product + "&total_amount=" + parts(r)[0];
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
