/*
 * Drives logins through the host framework's UserAdapter and the QuickSDK notifiers that setUpHost
 * registers after init, so outcomes land in hostUser, hostFail and hostLoggedOut. Each test opens
 * the login dialog with openLogin(null), acts on it, and polls until a notifier field changes.
 * Server queries then confirm the server-side state. Paths covered: account and phone login, local
 * refusals, saved-session auto login, sub-account choice, logout, and the logins started from the
 * dialog's weixin and qq buttons.
 */
package com.sdk.yijie.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvodex.xyyx.yx.wxapi.WXEntryActivity;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.youxiangame.UserAdapter;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.sdk.helper.YJSDKHelper;
import com.sdk.testing.SdkTestBase;
import com.sdk.usercenter.YJUserInfo;
import com.sdk.usercenter.thirdlogin.QQLoginActivity;
import com.sdk.usercenter.thirdlogin.ThirdLoginInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends SdkTestBase {
	/**
	 * Set by the host's onSuccess; it stays null until a login finishes.
	 */
	UserInfo hostUser;
	/**
	 * Message from the last onFailed. Tests reset it to null before expecting a second failure.
	 */
	String hostFail;
	boolean hostLoggedOut;

	@Before
	public void setUpHost() {
		initSdk();
		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
			public void onSuccess(UserInfo u) { hostUser = u; }
			public void onCancel() {}
			public void onFailed(String m, String t) { hostFail = m; }
		}).setLogoutNotifier(new LogoutNotifier() {
			public void onSuccess() { hostLoggedOut = true; }
			public void onFailed(String m, String t) {}
		});
	}

	/** Opens the login dialog through the host adapter. */
	LoginDialog open() {
		return (LoginDialog) openLogin(null);
	}

	void accountLogin(String name, String password) {
		submitLogin(open(), name, password);
	}

	void waitUser() {
		waitFor("host onSuccess", () -> hostUser != null);
	}

	@Test
	public void accountLoginReachesHostNotifier() {
		long uid = server.addAccount("player1", "secret123");
		accountLogin("player1", "secret123");
		waitUser();
		// The host UID is the server's numeric uid as a string, and the adapter hands back the
		// very same UserInfo object.
		assertEquals(uid + "", hostUser.getUID());
		assertEquals("player1", hostUser.getUserName());
		assertSame(hostUser, UserAdapter.getInstance().getUserInfo(activity));
		assertTrue(server.loggedIn(uid));
	}

	@Test
	public void wrongPasswordEndsInLoginFailWithServerMessage() {
		server.addAccount("player2", "secret123");
		accountLogin("player2", "wrongpass1");
		waitFor("host onFailed", () -> hostFail != null);
		assertEquals("账号或密码错误", hostFail);
		// The failure reaches the host and the toast with the same server text.
		assertEquals(hostFail, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyAccountOrBadPhoneIsRefusedLocally() {
		LoginDialog d = open();
		// With empty fields the login button starts disabled, yet performClick still runs its
		// handler, which reports sf_account_error.
		assertFalse(d.loginButton.isEnabled());
		click(d, "btn_login");
		assertEquals(ResourceHelper.getString(activity, "sf_account_error"), hostFail);
		tab(d, "phone");
		type(d, "phone_input", "2380013");
		// Cleared so the next assertion sees only the phone error.
		hostFail = null;
		click(d, "btn_get_code");
		assertEquals(ResourceHelper.getString(activity, "sf_phone_error"), hostFail);
		// The 7-digit number is refused before any code is requested.
		assertNull(server.lastCode("2380013"));
	}

	@Test
	public void phoneLoginWithPrintedCode() {
		String phone = "13800138000";
		LoginDialog d = open();
		tab(d, "phone");
		type(d, "phone_input", phone);
		click(d, "btn_get_code");
		// The code button stops being clickable once the countdown starts, which happens after the
		// server sent a code.
		waitFor("countdown", () -> !d.getCodeButton.isClickable());
		// lastCode returns the code the server produced for this phone.
		type(d, "code_input", server.lastCode(phone));
		click(d, "btn_login");
		waitUser();
		assertEquals(server.uid(phone) + "", hostUser.getUID());
	}

	@Test
	public void savedSessionLogsInThroughAutoLoginDialog() {
		server.addAccount("player3", "secret123");
		YJUserInfo first = loginWithAccount("player3", "secret123");
		AppInfo.setSessionId(""); // as after a restart: the session comes back from the saved state
		// With the session restored from saved state, the adapter shows AutoLoginDialog instead of
		// LoginDialog.
		UserAdapter.getInstance().login(activity);
		idle();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof AutoLoginDialog);
		TextView welcome = d.findViewById(ResourceHelper.getId(activity, "welcom_text"));
		assertTrue(welcome.getText().toString().contains("player3"));
		// Advances the main looper clock by 3 s so the dialog's delayed login runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		waitUser();
		// The host token is the session id from the first login.
		assertEquals(first.session_id, hostUser.getToken());
		assertFalse(d.isShowing());
	}

	@Test
	public void subAccountChoiceFinishesLogin() {
		long uid = server.addAccount("player4", "secret123");
		// With the switch on, an account login shows SubAccountDialog before the host is told
		// anything.
		server.setSubAccountSwitch(true);
		accountLogin("player4", "secret123");
		waitFor("chooser", () -> ShadowDialog.getLatestDialog() instanceof SubAccountDialog);
		Dialog d = ShadowDialog.getLatestDialog();
		LinearLayout list = d.findViewById(ResourceHelper.getId(activity, "small_account_layout"));
		assertEquals(0, list.getChildCount());
		type(d, "small_account_input", "alt1");
		click(d, "add_button");
		waitFor("added", () -> list.getChildCount() == 1);
		// Adding alt1 does not finish the login; only picking its row does.
		assertNull(hostUser);
		list.getChildAt(0).performClick();
		waitUser();
		assertEquals(Arrays.asList("alt1"), server.subAccounts(uid));
		// The server's active sub-account is the id of the first entry the SDK keeps in AppInfo.
		assertEquals(((SubAccount) AppInfo.getSubAccounts().get(0)).id, server.activeSubAccount(uid));
		assertFalse(d.isShowing());
	}

	@Test
	public void logoutReachesHostAndClearsUser() {
		long uid = server.addAccount("player5", "secret123");
		accountLogin("player5", "secret123");
		waitUser();
		// Logout clears the adapter's user, the server's login and YJSDKHelper's login flag.
		UserAdapter.getInstance().logout(activity);
		waitFor("host logout", () -> hostLoggedOut);
		assertNull(UserAdapter.getInstance().getUserInfo(activity));
		assertFalse(server.loggedIn(uid));
		assertFalse(YJSDKHelper.isLogin());
	}

	@Test
	public void weChatAbsentShowsInstallMessage() {
		// The weixin button fails with that install message when its app is absent.
		click(open(), "weixin");
		waitFor("host onFailed", () -> hostFail != null);
		assertEquals("请先安装微信客户端，再登陆", hostFail);
	}

	@Test
	public void weChatAuthCodeLogsInThroughWeiXinLogin() {
		open();
		// The entry Activity is built directly and handed a response with code authcode1. The
		// login then finishes, and the host user name is wx_ followed by the code.
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.code = "authcode1";
		entry.onResp(resp);
		waitUser();
		assertEquals("wx_authcode1", hostUser.getUserName());
		assertTrue(entry.isFinishing());
	}

	QQLoginActivity startQq() {
		click(open(), "qq");
		// started asserts that the dialog's qq button launched QQLoginActivity.
		return started(QQLoginActivity.class);
	}

	@Test
	public void qqLoginThroughStandIn() {
		QQLoginActivity qq = startQq();
		waitUser();
		// A QQ login names the host user with the qq_ prefix and finishes QQLoginActivity.
		assertTrue(hostUser.getUserName().startsWith("qq_"));
		assertTrue(qq.isFinishing());
	}

	@Test
	public void refusedQqAnswerReachesLoginFail() {
		String appId = ThirdLoginInfo.qqAppId;
		// A different app id makes the answer refused, which ends in onFailed with that message.
		// The field is static, so finally restores it for later tests.
		ThirdLoginInfo.qqAppId = "not-this-app";
		try {
			startQq();
			waitFor("host onFailed", () -> hostFail != null);
			assertEquals("QQ授权失败", hostFail);
			assertNull(hostUser);
		} finally {
			ThirdLoginInfo.qqAppId = appId;
		}
	}
}
