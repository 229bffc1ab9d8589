/*
 * Exercises the register dialog and the forgot-password dialog, both opened from the login dialog.
 * Before each test the SDK is initialised and the login dialog is opened with a listener:
 * loginSuccess stores the user, and any loginFail fails the test. Each test fills fields by view
 * id, clicks, and waits for the stored user. It then checks the server's records by name or phone
 * for the uid, the login state and the stored password. Clicks on the same button are spaced by
 * pause, so the dialog does not drop them as double clicks.
 */
package com.sdk.yijie.sdk;

import static org.junit.Assert.*;

import android.app.Dialog;

import com.sdk.helper.YJSDKHelper;
import com.sdk.testing.SdkTestBase;
import com.sdk.usercenter.YJLoginListener;
import com.sdk.usercenter.YJUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends SdkTestBase {
	/**
	 * Stays null until loginSuccess runs, so the waits below poll it.
	 */
	YJUserInfo user;
	Dialog loginDialog;

	@Before
	public void openLoginDialog() {
		initSdk();
		loginDialog = openLogin(new YJLoginListener() {
			public void loginSuccess(YJUserInfo u) { user = u; }
			public void loginFail(String content) { fail(content); }
			public void logoutSuccess() {}
		});
	}

	/** Opens a dialog from the login dialog's register button or forgot-password link. */
	Dialog openFromLogin(String id) {
		click(loginDialog, id);
		// The latest dialog is taken to be the one the click just opened.
		return ShadowDialog.getLatestDialog();
	}

	void assertToast(String name) {
		// Compares with the string resource looked up by name, so the test follows that resource's
		// text.
		assertEquals(ResourceHelper.getString(activity, name), ShadowToast.getTextOfLatestToast());
	}

	/** A second click on the same button within a second (wall clock) is dropped as a double click. */
	static void pause() throws InterruptedException {
		// The 100 ms over one second is a margin above the double-click window.
		Thread.sleep(1100);
	}

	@Test
	public void usernameRegisterLogsInAndPasswordLogsInAgain() {
		RegisterDialog d = (RegisterDialog) openFromLogin("btn_reg");
		tab(d, "username");
		type(d, "account_input", "newuser1");
		type(d, "password_input", "secret123");
		// Enabled once both the account and the password fields are filled.
		assertTrue(d.registerButton.isEnabled());
		click(d, "btn_reg");
		waitFor("loginSuccess", () -> user != null);
		// A uid of 0 is read as no such account, as the invalid-input test relies on.
		long uid = server.uid("newuser1");
		assertTrue(uid != 0);
		assertEquals(uid, user.user_id);
		assertEquals("newuser1", user.user_name);
		assertTrue(server.loggedIn(uid) && YJSDKHelper.isLogin());
		assertFalse(d.isShowing());
		// Logging in again with the typed password and getting the same uid shows the server
		// stored that password.
		assertEquals(uid, loginWithAccount("newuser1", "secret123").user_id);
	}

	@Test
	public void invalidInputShowsItsErrorAndSendsNothing() throws Exception {
		RegisterDialog d = (RegisterDialog) openFromLogin("btn_reg");
		tab(d, "username");
		type(d, "account_input", "ab");
		type(d, "password_input", "secret123");
		click(d, "btn_reg");
		assertToast("sf_account_error");
		// Without this pause, the next click on btn_reg would fall inside the double-click window
		// and be dropped.
		pause();
		type(d, "account_input", "gooduser");
		type(d, "password_input", "123");
		click(d, "btn_reg");
		assertToast("sf_passwd_error");
		tab(d, "phone");
		type(d, "phone_input", "13911112222");
		type(d, "phone_passwd_input", "secret123");
		// No code is typed on the phone tab, so the button stays disabled.
		assertFalse(d.registerButton.isEnabled());
		pause();
		click(d, "btn_reg");
		assertToast("sf_verify_code_error");
		assertTrue(d.isShowing());
		// All three uids are expected to be 0, so a zero sum is read as nothing registered.
		assertEquals(0, server.uid("ab") + server.uid("gooduser") + server.uid("13911112222"));
		assertNull(user);
	}

	@Test
	public void phoneRegisterWithPrintedCodeLogsIn() {
		String phone = "13912345678";
		RegisterDialog d = (RegisterDialog) openFromLogin("btn_reg");
		// No tab call here: the test relies on the phone tab being the one shown when the dialog
		// opens.
		type(d, "phone_input", phone);
		click(d, "btn_get_code");
		// The get-code button turning unclickable marks the countdown, after which the server
		// holds the code.
		waitFor("countdown", () -> !d.getCodeButton.isClickable());
		// The code is read from the server's record, as a user would read it from the message.
		type(d, "code_input", server.lastCode(phone));
		type(d, "phone_passwd_input", "secret123");
		click(d, "btn_reg");
		waitFor("loginSuccess", () -> user != null);
		assertEquals(server.uid(phone), user.user_id);
		assertTrue(server.hasPassword(phone, "secret123"));
	}

	@Test
	public void quickRegisterLogsInNewAccount() {
		click(openFromLogin("btn_reg"), "quick_reg");
		waitFor("loginSuccess", () -> user != null);
		assertTrue(user.user_id != 0);
		assertEquals(user.user_id, server.uid(user.user_name));
		assertTrue(server.loggedIn(user.user_id));
	}

	@Test
	public void firstTapOnShowPasswordShowsIt() {
		RegisterDialog d = (RegisterDialog) openFromLogin("btn_reg");
		click(d, "phone_show_password");
		// 145 is InputType.TYPE_CLASS_TEXT (1) plus TYPE_TEXT_VARIATION_VISIBLE_PASSWORD (144), so
		// a single tap makes the password visible.
		assertEquals(145, d.phonePasswordInput.getInputType());
		tab(d, "username");
		click(d, "account_show_password");
		// passwordInput is read through the class, not the instance.
		assertEquals(145, RegisterDialog.passwordInput.getInputType());
	}

	@Test
	public void passwordResetByPhoneCodeThenLoginWithNewPassword() throws Exception {
		String phone = "13700001111";
		checkCode(1, phone, "oldpass1"); // a phone account with an old password
		assertTrue(server.hasPassword(phone, "oldpass1"));

		AccountDialog d = (AccountDialog) openFromLogin("btn_forget_passwd");
		// A seven-digit number is rejected in the dialog; the null lastCode below shows no request
		// reached the server.
		type(d, "phone_input", "1370000");
		click(d, "btn_get_phone_code");
		assertToast("sf_phone_error");
		assertNull(server.lastCode("1370000"));
		pause();
		type(d, "phone_input", phone);
		click(d, "btn_get_phone_code");
		// The test waits on the server's record of a code rather than on the countdown.
		waitFor("code", () -> server.lastCode(phone) != null);
		type(d, "phone_code_input", server.lastCode(phone));
		type(d, "phone_password_input", "newpass99");
		assertTrue(d.submitButton.isEnabled());
		click(d, "btn_reset_passwd");
		// A successful reset is expected to close this dialog and bring up a login dialog.
		waitFor("login dialog", () -> ShadowDialog.getLatestDialog() instanceof LoginDialog);
		Dialog login = ShadowDialog.getLatestDialog();
		assertTrue(login.isShowing() && !d.isShowing());
		// The old password is not tried; logging in with the new one proves the reset.
		submitLogin(login, phone, "newpass99");
		waitFor("loginSuccess", () -> user != null);
		assertEquals(server.uid(phone), user.user_id);
	}
}
