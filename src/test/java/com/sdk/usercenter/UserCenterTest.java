/*
 * Exercises the user center screen that YJSDKHelper.enterUserCenter starts. Bars on its main page
 * open pages for gifts, pay records, security binding and password change, all inside the one
 * UserCenterActivity kept in center. Views are found by resource name through ResourceHelper. List
 * pages are waited on until rows load or the empty tip appears, because their content comes from
 * server replies. Dialogs raised from rows are fetched as the latest shown dialog once it is of
 * the expected class.
 */
package com.sdk.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
import com.sdk.yijie.sdk.PayInfo;
import com.sdk.yijie.sdk.ResourceHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UserCenterTest extends SdkTestBase {
	/**
	 * Set by enter(). Every view lookup resolves ids against it, so enter must run before any
	 * other helper.
	 */
	private UserCenterActivity center;

	/** Logs in and opens the screen that YJSDKHelper.enterUserCenter started. */
	private void enter(String name) {
		logIn(name);
		YJSDKHelper.enterUserCenter(activity);
		// started asserts that the Activity the SDK launched is UserCenterActivity before building
		// it.
		center = started(UserCenterActivity.class);
	}

	private View view(View parent, String id) {
		return parent.findViewById(ResourceHelper.getId(center, id));
	}

	private View view(String id) {
		// Searches the whole decor view of the user center window, so it finds views on whichever
		// page is shown.
		return view(center.getWindow().getDecorView(), id);
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/** Opens a page from the main page and waits until its list has rows or shows its empty text. */
	private ViewGroup list(String bar, String list) {
		view(bar).performClick();
		ViewGroup rows = (ViewGroup) view(list);
		// A page without rows must show empty_tip for the wait to end; otherwise waitFor fails
		// after 10 s.
		waitFor(list, () -> rows.getChildCount() > 0 || view("empty_tip").getVisibility() == View.VISIBLE);
		return rows;
	}

	private Dialog waitDialog(Class<? extends Dialog> type) {
		// isInstance is false for null, so this also keeps waiting while no dialog has been shown.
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
		// The list has one row per gift code the server holds. The first row's detail shows the
		// server's first code.
		assertEquals(server.giftCodes().size(), gifts.getChildCount());
		assertEquals("新手礼包", text(view(gifts.getChildAt(0), "gift_name")));
		view(gifts.getChildAt(0), "btn_receive").performClick();
		Dialog detail = waitDialog(GiftDetailDialog.class);
		String code = text(view(detail.getWindow().getDecorView(), "gift_code"));
		assertEquals(server.giftCodes().get(0), code);
		// Copying puts exactly the shown code on the system clipboard.
		view(detail.getWindow().getDecorView(), "btn_copy").performClick();
		ClipboardManager clipboard = (ClipboardManager) center.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(code, clipboard.getText().toString());
	}

	@Test
	public void payRecordsListTheUsersOrders() throws Exception {
		enter("payuser");
		// Before any order exists the list has no rows and the empty tip is visible.
		assertEquals(0, list("pay_record_bar", "pay_list").getChildCount());
		assertEquals(View.VISIBLE, view("empty_tip").getVisibility());
		YJPayInfo order = new YJPayInfo();
		order.productName = "金币";
		order.productPrice = 600;
		order.orderid = "order-7";
		// With a null listener there is no callback, so the test waits on the server's order list
		// instead.
		YJSDKHelper.pay(activity, order, null);
		waitFor("order", () -> !server.orders().isEmpty());
		// Goes back to the main page, so list() can press the records bar again and load the new
		// order.
		center.onBackPressed();
		ViewGroup orders = list("pay_record_bar", "pay_list");
		assertEquals("order-7", text(view(orders.getChildAt(0), "orderid")));
		orders.getChildAt(0).performClick();
		Dialog detail = waitDialog(PayDetailDialog.class);
		assertEquals("order-7", text(view(detail.getWindow().getDecorView(), "pay_trade")));
		// Built straight from the Activity, with no owner set, the receipt finds its views too.
		Dialog direct = new PayDetailDialog(center, new PayInfo(new JSONObject("{\"trade\":\"order-8\"}")));
		direct.show();
		assertEquals("order-8", text(view(direct.getWindow().getDecorView(), "pay_trade")));
	}

	private void fill(String id, String text) {
		((EditText) view(id)).setText(text);
	}

	/** Taps a button whose answer is a toast and returns the toast's text. */
	private String toastOf(String button) {
		// Reset first so only a toast raised by this press can end the wait.
		ShadowToast.reset();
		view(button).performClick();
		waitFor("reply", () -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void bindPageBindsAPhoneWithItsCode() {
		enter("binduser");
		view("security_bar").performClick();
		fill("email_input", "bind@example");
		// The e-mail field holds an address the page rejects, so bind is refused locally with
		// sf_invalid_email.
		assertEquals(ResourceHelper.getString(center, "sf_invalid_email"), toastOf("btn_bind"));
		fill("phone_input", "1380013800");
		// A 10-digit number fails the phone check, and no code is requested, as the null lastCode
		// shows. The 11-digit number below passes.
		assertEquals(ResourceHelper.getString(center, "sf_phone_error"), toastOf("btn_get_phone_code"));
		assertNull(server.lastCode("1380013800"));
		fill("phone_input", "13800138000");
		view("btn_get_phone_code").performClick();
		waitFor("code", () -> server.lastCode("13800138000") != null);
		// The code button stays disabled during the countdown that follows a sent code.
		waitFor("countdown", () -> !view("btn_get_phone_code").isEnabled());
		fill("phone_code_input", "x");
		// A wrong code reaches the server and comes back as the server's error text.
		assertEquals("验证码错误", toastOf("btn_bind"));
		fill("phone_code_input", server.lastCode("13800138000"));
		view("btn_bind").performClick();
		// The bind succeeded once the bound-phone label shows the number.
		waitFor("bound phone", () -> text(view("bind_phone")).equals("13800138000"));
	}

	private String changePassword(String old, String password) {
		view("modify_passwd_bar").performClick();
		fill("old_password_input", old);
		fill("new_password_input", password);
		return toastOf("btn_save_password");
	}

	@Test
	public void changePasswordNeedsTheOldOneAndTheNewOneLogsIn() {
		enter("pwduser");
		// A new password of ab is refused locally with sf_passwd_error, and the server still holds
		// secret1.
		assertEquals(ResourceHelper.getString(center, "sf_passwd_error"), changePassword("secret1", "ab"));
		assertTrue(server.hasPassword("pwduser", "secret1"));
		// Returns to the main page so changePassword can press modify_passwd_bar again.
		center.onBackPressed();
		// A wrong old password is refused by the server with its own text.
		assertEquals("原密码错误", changePassword("wrong1", "secret2"));
		center.onBackPressed();
		assertEquals(ResourceHelper.getString(center, "sf_change_psw_success"), changePassword("secret1", "secret2"));
		assertNotNull(view("username"));
		// loginWithAccount fails the test on loginFail, so a finished login proves the server
		// stored secret2.
		loginWithAccount("pwduser", "secret2");
	}
}
