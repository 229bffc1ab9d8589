package com.sdk.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TabHost;

import com.example.game.GameActivity;
import com.quicksdk.apiadapter.youxiangame.UserAdapter;
import com.sdk.helper.YJSDKHelper;
import com.sdk.usercenter.YJLoginListener;
import com.sdk.usercenter.YJUserInfo;
import com.sdk.usercenter.buoy.SFService;
import com.sdk.yijie.sdk.ChunkBuilder;
import com.sdk.yijie.sdk.EventPoster;
import com.sdk.yijie.sdk.LoginPrecheck;
import com.sdk.yijie.sdk.ResourceHelper;
import com.sdk.yijie.sdk.ServerConfig;
import com.sdk.yijie.sdk.SdkUtils;
import com.sdk.yijie.sdk.VerifyCodeManager;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import stub.server.StubServer;

/**
 * Base of the SDK's tests: a fresh server stand-in per test, and the example game's Activity, which
 * calls YJSDKHelper.init in onCreate. The overlay permission is granted, as on a usual device, and
 * the SDK's bind of SFService is answered by a real SFService.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
	protected StubServer server;
	protected Activity activity;
	protected ActivityController<GameActivity> controller;

	@Before
	public void startSdkTestBase() throws Exception {
		server = StubServer.start(0);
		ServerConfig.requestUrl = server.requestUrl();
		ServerConfig.STATISTIC_URL = server.statisticUrl();
		// Process-wide SDK state left by an earlier test, e.g. an upload still waiting for a reply.
		EventPoster.instance = null;
		ChunkBuilder.finishBuild(false);
		SdkUtils.initialized = false;
		SdkUtils.setLoggedIn(false);
		SdkUtils.floatDisabled = false;
		ShadowSettings.setCanDrawOverlays(true);
		Application app = RuntimeEnvironment.getApplication();
		SFService service = Robolectric.buildService(SFService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SFService.class),
				service.onBind(new Intent(app, SFService.class)));
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void stopSdkTestBase() {
		server.stop();
	}

	/** Waits until the server stand-in has answered the init that the game's onCreate sent. */
	protected void initSdk() {
		waitFor("SDK init", SdkUtils::isInitSuccess);
	}

	/**
	 * Opens the login dialog (no saved session) as a game does, or as the host framework does
	 * (UserAdapter.login) when listener is null.
	 */
	protected Dialog openLogin(YJLoginListener listener) {
		LoginPrecheck.setLoginState(activity, true);
		if (listener == null) {
			UserAdapter.getInstance().login(activity);
		} else {
			YJSDKHelper.login(activity, listener);
		}
		idle();
		return ShadowDialog.getLatestDialog();
	}

	/** Types the account and password into the login dialog and presses login. */
	protected void submitLogin(Dialog d, String name, String password) {
		type(d, "account_input", name);
		type(d, "passwd_input", password);
		click(d, "btn_login");
	}

	/**
	 * Logs in through the real login dialog (after initSdk(); the account must exist on the server)
	 * and waits for loginSuccess.
	 */
	protected YJUserInfo loginWithAccount(String name, String password) {
		YJUserInfo[] user = new YJUserInfo[1];
		submitLogin(openLogin(new YJLoginListener() {
			public void loginSuccess(YJUserInfo u) {
				user[0] = u;
			}

			public void loginFail(String content) {
				fail("login failed: " + content);
			}

			public void logoutSuccess() {
			}
		}), name, password);
		waitFor("loginSuccess", () -> user[0] != null);
		return user[0];
	}

	/** Inits the SDK and logs in a new account of that name on the server; returns its uid. */
	protected long logIn(String name) {
		initSdk();
		long uid = server.addAccount(name, "secret1");
		loginWithAccount(name, "secret1");
		return uid;
	}

	/**
	 * Through the SDK's VerifyCodeManager, has a code sent to a phone (category 1) or e-mail (2) and
	 * checks it with the password: binds the contact to the logged-in user, else registers the phone.
	 */
	protected void checkCode(int category, String contact, String password) {
		VerifyCodeManager.getInstance().getVerifyCode(activity, category, contact, (c, m) -> {});
		waitFor("code", () -> server.lastCode(contact) != null);
		boolean[] done = new boolean[1];
		VerifyCodeManager.getInstance().checkVerifyCode(activity, category, contact, server.lastCode(contact), password,
				(c, m) -> done[0] = true);
		waitFor("code checked", () -> done[0]);
	}

	/** Builds the Activity that the SDK has just started from the game's; it must be of that class. */
	protected <T extends Activity> T started(Class<T> type) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected void type(Dialog d, String id, String text) {
		((EditText) d.findViewById(ResourceHelper.getId(activity, id))).setText(text);
	}

	protected void click(Dialog d, String id) {
		d.findViewById(ResourceHelper.getId(activity, id)).performClick();
		idle();
	}

	protected void tab(Dialog d, String tag) {
		((TabHost) d.findViewById(ResourceHelper.getId(activity, "tabhost"))).setCurrentTabByTag(tag);
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until cond holds; fails after 10 s. */
	protected void waitFor(String what, BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			idle();
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
