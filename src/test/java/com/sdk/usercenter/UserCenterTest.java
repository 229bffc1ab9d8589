package com.sdk.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sdk.helper.YJPayInfo;
import com.sdk.helper.YJSDKHelper;
import com.sdk.testing.SdkTestBase;
import com.sdk.usercenter.activity.UserCenterActivity;
import com.sdk.yijie.sdk.GiftDetailDialog;
import com.sdk.yijie.sdk.PayDetailDialog;
import com.sdk.yijie.sdk.ResourceHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UserCenterTest extends SdkTestBase {
	private UserCenterActivity center;

	/** Logs in and opens the screen that YJSDKHelper.enterUserCenter started. */
	private void enter(String name) {
		logIn(name);
		YJSDKHelper.enterUserCenter(activity);
		center = started(UserCenterActivity.class);
	}

	private View view(View parent, String id) {
		return parent.findViewById(ResourceHelper.getId(center, id));
	}

	private View view(String id) {
		return view(center.getWindow().getDecorView(), id);
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/** Opens a page from the main page and waits until its list has rows or shows its empty text. */
	private ViewGroup list(String bar, String list) {
		view(bar).performClick();
		ViewGroup rows = (ViewGroup) view(list);
		waitFor(list, () -> rows.getChildCount() > 0 || view("empty_tip").getVisibility() == View.VISIBLE);
		return rows;
	}

	private Dialog waitDialog(Class<? extends Dialog> type) {
		waitFor(type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog()));
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void enterUserCenterShowsTheUsersName() {
		enter("centeruser");
		assertEquals("centeruser", text(view("username")));
	}

	@Test
	public void receivedGiftShowsItsCodeAndCopiesIt() {
		enter("giftuser");
		ViewGroup gifts = list("gift_bar", "gift_list");
		assertEquals(server.giftCodes().size(), gifts.getChildCount());
		assertEquals("新手礼包", text(view(gifts.getChildAt(0), "gift_name")));
		view(gifts.getChildAt(0), "btn_receive").performClick();
		Dialog detail = waitDialog(GiftDetailDialog.class);
		String code = text(view(detail.getWindow().getDecorView(), "gift_code"));
		assertEquals(server.giftCodes().get(0), code);
		view(detail.getWindow().getDecorView(), "btn_copy").performClick();
		ClipboardManager clipboard = (ClipboardManager) center.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(code, clipboard.getText().toString());
	}

	@Test
	public void payRecordsListTheUsersOrders() {
		enter("payuser");
		assertEquals(0, list("pay_record_bar", "pay_list").getChildCount());
		assertEquals(View.VISIBLE, view("empty_tip").getVisibility());
		YJPayInfo order = new YJPayInfo();
		order.productName = "金币";
		order.productPrice = 600;
		order.orderid = "order-7";
		YJSDKHelper.pay(activity, order, null);
		waitFor("order", () -> !server.orders().isEmpty());
		center.onBackPressed();
		ViewGroup orders = list("pay_record_bar", "pay_list");
		assertEquals("order-7", text(view(orders.getChildAt(0), "orderid")));
		orders.getChildAt(0).performClick();
		Dialog detail = waitDialog(PayDetailDialog.class);
		assertEquals("order-7", text(view(detail.getWindow().getDecorView(), "pay_trade")));
	}

	@Test
	public void bindPageShowsTheBoundPhoneAndEmail() {
		enter("binduser");
		checkCode(1, "13800138000", "");
		checkCode(2, "bind@example.com", "");
		view("security_bar").performClick();
		waitFor("bind info", () -> text(view("bind_phone")).length() > 0);
		assertEquals("13800138000", text(view("bind_phone")));
		assertEquals("bind@example.com", text(view("bind_email")));
	}

	private void changePassword(String old, String password) {
		view("modify_passwd_bar").performClick();
		((EditText) view("old_password_input")).setText(old);
		((EditText) view("new_password_input")).setText(password);
		ShadowToast.reset();
		view("btn_save_password").performClick();
		waitFor("reply", () -> ShadowToast.getLatestToast() != null);
	}

	@Test
	public void changePasswordNeedsTheOldOneAndTheNewOneLogsIn() {
		enter("pwduser");
		changePassword("wrong1", "secret2");
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
		center.onBackPressed();
		changePassword("secret1", "secret2");
		assertEquals(ResourceHelper.getString(center, "sf_change_psw_success"), ShadowToast.getTextOfLatestToast());
		assertNotNull(view("username"));
		loginWithAccount("pwduser", "secret2");
	}
}
