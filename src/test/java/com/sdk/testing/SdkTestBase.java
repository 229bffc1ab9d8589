package com.sdk.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.example.game.GameActivity;
import com.sdk.helper.YJSDKHelper;
import com.sdk.usercenter.YJLoginListener;
import com.sdk.usercenter.YJUserInfo;
import com.sdk.usercenter.buoy.SFService;
import com.sdk.yijie.sdk.LoginPrecheck;
import com.sdk.yijie.sdk.ResourceHelper;
import com.sdk.yijie.sdk.ServerConfig;
import com.sdk.yijie.sdk.SdkUtils;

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
	protected SFService service;

	@Before
	public void startSdkTestBase() throws Exception {
		server = StubServer.start(0);
		ServerConfig.requestUrl = server.requestUrl();
		ServerConfig.STATISTIC_URL = server.statisticUrl();
		// Process-wide SDK state left by an earlier test.
		SdkUtils.initialized = false;
		SdkUtils.setLoggedIn(false);
		SdkUtils.floatDisabled = false;
		ShadowSettings.setCanDrawOverlays(true);
		Application app = RuntimeEnvironment.getApplication();
		service = Robolectric.buildService(SFService.class).create().get();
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
	 * Logs in through the real login dialog (after initSdk(); the account must exist on the server):
	 * YJSDKHelper.login, type into the dialog, click login, wait for loginSuccess.
	 */
	protected YJUserInfo loginWithAccount(String name, String password) {
		YJUserInfo[] user = new YJUserInfo[1];
		LoginPrecheck.setLoginState(activity, true);
		YJSDKHelper.login(activity, new YJLoginListener() {
			public void loginSuccess(YJUserInfo u) {
				user[0] = u;
			}

			public void loginFail(String content) {
				fail("login failed: " + content);
			}

			public void logoutSuccess() {
			}
		});
		idle();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(ResourceHelper.getId(activity, "account_input"))).setText(name);
		((EditText) d.findViewById(ResourceHelper.getId(activity, "passwd_input"))).setText(password);
		d.findViewById(ResourceHelper.getId(activity, "btn_login")).performClick();
		waitFor("loginSuccess", () -> user[0] != null);
		return user[0];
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
