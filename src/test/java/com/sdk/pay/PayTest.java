/*
 * Runs the SDK's pay, platform-currency recharge and wallet recharge flows end to end. Each call
 * from the game Activity starts a pay screen, which open() builds with Robolectric, and pay() then
 * picks a pay type and presses the pay button. Outcomes reach the one shared listener, which
 * records "success msg" or "code msg" in results. Tests assert on those strings, on the screen's
 * labels and on the orders the server recorded. A test logs in only once, because open() skips
 * logIn when SdkUtils already reports a login.
 */
package com.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sdk.helper.YJPayInfo;
import com.sdk.helper.YJSDKHelper;
import com.sdk.pay.activity.YijiePayActivity;
import com.sdk.pay.activity.YijieRechargeCurrencyActivity;
import com.sdk.pay.activity.YijieRechargeWalletActivity;
import com.sdk.testing.SdkTestBase;
import com.sdk.yijie.sdk.ResourceHelper;
import com.sdk.yijie.sdk.SdkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

public class PayTest extends SdkTestBase {
	private final List<String> results = new ArrayList<>();
	/**
	 * Shared by every screen in a test; any entry it adds also ends the wait in pay().
	 */
	private final YJPayListener listener = new YJPayListener() {
		public void paySuccess(String msg) {
			results.add("success " + msg);
		}

		public void payFail(int code, String msg) {
			results.add(code + " " + msg);
		}
	};

	/** Logs in (the first time), runs the job and opens the screen its pay-info callback started. */
	private Activity open(Class<? extends Activity> screen, Runnable job) {
		// A test that called logIn itself keeps its own uid, and later open() calls reuse that
		// session.
		if (!SdkUtils.isLoggedIn()) {
			logIn("payer");
		}
		job.run();
		// The screen is started only after the pay-info reply arrives, so its start is polled for
		// instead of being read right after job.run().
		waitFor("pay screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
		return started(screen);
	}

	private static TextView view(Activity screen, String id) {
		return (TextView) screen.findViewById(ResourceHelper.getId(screen, id));
	}

	/** Picks the pay type's row, presses the pay button and waits for the listener or a toast. */
	private void pay(Activity screen, int type) {
		ViewGroup types = (ViewGroup) screen.findViewById(ResourceHelper.getId(screen, "pay_type_bar"));
		for (int i = 0; i < types.getChildCount(); i++) {
			// Each row's tag is the pay type as an Integer, which equals the autoboxed int. If no
			// row matches, no row is clicked and the screen keeps its current selection.
			if (types.getChildAt(i).getTag().equals(type)) {
				types.getChildAt(i).performClick();
			}
		}
		// Cleared first so a toast left from an earlier step cannot end the wait before this press
		// is answered.
		ShadowToast.reset();
		view(screen, "pay_button").performClick();
		// Some failures answer only with a toast and never call the listener, so either signal
		// ends the wait.
		waitFor("pay result", () -> !results.isEmpty() || ShadowToast.getLatestToast() != null);
	}

	private YJPayInfo order() {
		YJPayInfo info = new YJPayInfo();
		info.productName = "金币礼包";
		info.productPrice = 600;
		info.orderid = "order-1";
		info.callbackInfo = "extra";
		info.callbackURL = "";
		return info;
	}

	@Test
	public void payWithARedEnvelopeShowsOrderAndCurrencyPayEndsUnpaid() {
		long uid = logIn("payer");
		// Two envelopes are added, and only the first one's id is kept. The red_count label below
		// expects a count of 1 for this 600 order.
		int id = server.addRedEnvelope(uid, 100, 500);
		server.addRedEnvelope(uid, 300, 1000);
		Activity screen = open(YijiePayActivity.class, () -> YJSDKHelper.pay(activity, order(), listener));
		assertEquals("商品名称：金币礼包", view(screen, "pro_name").getText().toString());
		assertEquals("商品价格：600", view(screen, "pro_price").getText().toString());
		assertEquals("订单号：order-1", view(screen, "orderid").getText().toString());
		assertEquals("实付金额：600", view(screen, "pay_price").getText().toString());
		assertEquals("平台币余额：0", view(screen, "vc_balance").getText().toString());
		assertEquals("钱包余额：0", view(screen, "wallet_balance").getText().toString());
		assertEquals("可用红包：1个", view(screen, "red_count").getText().toString());
		screen.findViewById(ResourceHelper.getId(screen, "red_envelope_bar")).performClick();
		// Picking item 1 in the envelope list lowers the amount to pay from 600 to 500. The order
		// then records the id of the first envelope added.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// The new amount is shown only after a reply, so it is polled for.
		waitFor("pay rate", () -> view(screen, "pay_price").getText().toString().equals("实付金额：500"));
		// By default the server leaves orders unpaid, so pay type 128 ends with code 11 rather
		// than success.
		pay(screen, 128);
		assertEquals(Arrays.asList("11 订单未支付"), results);
		assertEquals(id, server.orders().get(0).redEnvelope);
	}

	@Test
	public void rechargedCurrencyPaysAnOrderItCovers() {
		Activity screen = open(YijieRechargeCurrencyActivity.class,
				() -> YJSDKHelper.rechargeCurrency(activity, "order-2", listener));
		// The recharge screen opens with 500 preselected, and its rate label reads 1 : 10.
		assertEquals("500", view(screen, "select_price").getText().toString());
		assertEquals("实付金额：500", view(screen, "pay_price").getText().toString());
		assertEquals("兑换比例：1 : 10", view(screen, "recharge_rate").getText().toString());
		// Even with the amount field emptied, pressing pay still creates an order, which the
		// server leaves unpaid.
		view(screen, "select_price").setText("");
		pay(screen, 128);
		assertEquals(Arrays.asList("11 订单未支付"), results);
		assertFalse(server.orders().get(0).paid);
		// With paid mode on, the 800 recharge succeeds, and the server stores the order with price
		// 800 and paid true.
		server.setPaid(true);
		results.clear();
		view(screen, "select_price").setText("800");
		pay(screen, 128);
		assertEquals(Arrays.asList("success 支付成功"), results);
		assertEquals("实付金额：800", view(screen, "pay_price").getText().toString());
		StubServer.Order paid = server.orders().get(0);
		assertEquals(800, paid.price);
		assertTrue(paid.paid);
		server.setPaid(false);
		results.clear();
		// Worked numbers: 800 recharged at 1 : 10 gives a balance of 8000. The 600 order takes
		// 6000 of it, leaving 0 to pay. After that payment the next screen shows 8000 - 6000 =
		// 2000.
		screen = open(YijiePayActivity.class, () -> YJSDKHelper.pay(activity, order(), listener));
		assertEquals("平台币余额：8000", view(screen, "vc_balance").getText().toString());
		assertEquals("平台币抵扣：6000", view(screen, "currency_amount").getText().toString());
		assertEquals("实付金额：0", view(screen, "pay_price").getText().toString());
		pay(screen, 128);
		assertEquals(Arrays.asList("success 支付成功"), results);
		screen = open(YijiePayActivity.class, () -> YJSDKHelper.pay(activity, order(), listener));
		assertEquals("平台币余额：2000", view(screen, "vc_balance").getText().toString());
	}

	@Test
	public void rechargeWalletWithAlipayEndsUnpaid() {
		Activity screen = open(YijieRechargeWalletActivity.class,
				() -> YJSDKHelper.rechargeWallet(activity, "order-3", listener));
		assertEquals("钱包余额：0", view(screen, "wallet_balance").getText().toString());
		view(screen, "select_price").setText("200");
		// Pay type 8 ends with code 3, and the message carries order-3.
		pay(screen, 8);
		assertEquals(Arrays.asList("3 支付宝不可用，订单order-3未支付"), results);
	}

	@Test
	public void weChatPayWithoutWeChatShowsItsMessage() {
		Activity screen = open(YijiePayActivity.class, () -> YJSDKHelper.pay(activity, order(), listener));
		// Type 16 gets only a toast, so results stays empty; pay() still returns because it also
		// stops on a toast.
		pay(screen, 16);
		assertEquals("请先安装微信，再支付！", ShadowToast.getTextOfLatestToast());
		assertTrue(results.isEmpty());
	}

	@Test
	public void payWhenNotLoggedInOnlyToasts() {
		// Init only, with no login: pay must toast, start no Activity and call no listener. A
		// single idle is enough because no server reply is awaited.
		initSdk();
		YJSDKHelper.pay(activity, order(), listener);
		idle();
		assertEquals("请先登陆", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(results.isEmpty());
	}
}
