/*
 * Checks SDK set-up and teardown against the Robolectric application and activity. It covers
 * initialisation and the service binding, a failed init blocking login, and the floating button
 * across login, hide/show, pause/resume and a foreground check. It also covers snapping the button
 * to the screen edge, the prompts when overlay permission is missing, and the unbinding and
 * stopping on destroy. The floating window lives in static fields of BuoyWindow, so a button is
 * dropped before each test, and tests that show one hide it again. Service calls are checked
 * through the shadow of the application, whose recorded bound, unbound and stopped services
 * persist across the lifecycle calls.
 */
package com.sdk.yijie.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.TextView;

import com.quicksdk.apiadapter.youxiangame.UserAdapter;
import com.sdk.helper.YJSDKHelper;
import com.sdk.testing.SdkTestBase;
import com.sdk.usercenter.buoy.SFService;
import com.sdk.usercenter.thirdlogin.ThirdLoginInfo;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

public class SdkInitTest extends SdkTestBase {
	/**
	 * The application is shadowed below to read which service connections were bound, unbound or
	 * stopped.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	private static boolean buttonOnScreen() {
		// Both conditions are needed: the window flag alone does not prove the view is attached.
		return BuoyWindow.isShowing() && BuoyWindow.hotspotView.getParent() != null;
	}

	@Before
	public void noButtonLeft() {
		// The floating window is process-wide: drop one an earlier test left on screen.
		BuoyWindow.hotspotView = null;
	}

	@Test
	public void initBindsServiceAndMarksInitialisedOnReply() {
		// The game's onCreate may have been answered already: init once more, from a clean state.
		ThirdLoginInfo.qqAppId = "";
		// Clearing the flag and the QQ app id first means only this init's reply can set them. For
		// example, qqAppId becomes "1100000001", the value the init reply carries.
		SdkUtils.initialized = false;
		YJSDKHelper.init(activity);
		// Checked straight after init, before its reply is handled, the SDK must not yet count as
		// initialised.
		assertFalse(SdkUtils.isInitSuccess());
		initSdk();
		assertEquals("1100000001", ThirdLoginInfo.qqAppId);
		YJSdkManager sdk = YJSdkManager.getInstance();
		assertTrue(shadowOf(app).getBoundServiceConnections().contains(sdk.serviceConnection));
		assertTrue(sdk.floatService instanceof FloatingViewController);
	}

	@Test
	public void failedInitMakesLoginAskForRestart() {
		initSdk();
		// Port 1 on the loopback address is taken to have nothing listening, so this init is
		// expected to fail.
		ServerConfig.requestUrl = "http://127.0.0.1:1/api";
		YJSDKHelper.init(activity);
		waitFor("init failure", () -> !SdkUtils.isInitSuccess());
		UserAdapter.getInstance().login(activity);
		assertEquals("初始化失败，请重新启动游戏", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void floatButtonFollowsLoginAndLifecycle() {
		logIn("floater");
		assertTrue(YJSDKHelper.isLogin());
		YJSDKHelper.showFloatView(activity);
		idle();
		assertTrue(buttonOnScreen());
		YJSDKHelper.hideFloatView(activity);
		idle();
		assertFalse(BuoyWindow.isShowing());
		YJSDKHelper.showFloatView(activity);
		// Pausing the activity hides a button that was shown, and resuming shows it again.
		controller.pause();
		idle();
		assertFalse(BuoyWindow.isShowing());
		controller.resume();
		idle();
		assertTrue(buttonOnScreen());
		// The once-a-second check hides the button while another app is in the foreground.
		shadowOf(activity.getSystemService(ActivityManager.class)).setProcesses(new ArrayList<>());
		// Advancing the main looper by one second lets that check run once with an empty process
		// list.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(BuoyWindow.isShowing());
	}

	@Test
	public void rightEdgeSnapKeepsButtonOnScreen() {
		initSdk();
		YJSDKHelper.showFloatView(activity);
		idle();
		WindowManager.LayoutParams lp = (WindowManager.LayoutParams) BuoyWindow.hotspotView.getLayoutParams();
		// With x at half the screen width, the snap is expected to go right, to x = screen width −
		// icon size, so the whole icon stays on screen.
		lp.x = BuoyWindow.getScreenWidth() / 2;
		BuoyWindow.getInstance().snapToEdge();
		assertEquals(BuoyWindow.getScreenWidth() - BuoyWindow.iconSize, lp.x);
		assertEquals(EdgeState.RIGHT, BuoyWindow.edgeState);
		// Hidden again because BuoyWindow is static and would otherwise stay on screen for later
		// tests.
		YJSDKHelper.hideFloatView(activity);
	}

	@Test
	public void withoutOverlayPermissionThePromptShows() {
		initSdk();
		// With overlay permission refused, showFloatView shows the explanation prompt instead of
		// the button.
		ShadowSettings.setCanDrawOverlays(false);
		YJSDKHelper.showFloatView(activity);
		idle();
		assertFalse(BuoyWindow.isShowing());
		CancelableAlertDialog prompt = (CancelableAlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("请在设置中打开该应用的悬浮窗权限！",
				((TextView) prompt.findViewById(ResourceHelper.getId(activity, "alert_content"))).getText().toString());
		// Cancel on the prompt leads to an alert; its positive button is expected to start the
		// overlay-permission settings screen.
		prompt.findViewById(ResourceHelper.getId(activity, "alert_cancel")).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
		// A refusal stops the prompts.
		YJSDKHelper.showFloatView(activity);
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		// The reset clears the latest dialog, so the null below proves that the next showFloatView
		// opened no prompt at all.
		ShadowDialog.reset();
		YJSDKHelper.showFloatView(activity);
		idle();
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(BuoyWindow.isShowing());
	}

	@Test
	public void destroyUnbindsAndStopsService() {
		initSdk();
		YJSdkManager sdk = YJSdkManager.getInstance();
		// Running the whole pause, stop and destroy sequence is expected to unbind the connection
		// and stop SFService. It should also clear floatService and reset the init flag.
		controller.pause().stop().destroy();
		assertTrue(shadowOf(app).getUnboundServiceConnections().contains(sdk.serviceConnection));
		assertEquals(SFService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertNull(sdk.floatService);
		assertFalse(SdkUtils.isInitSuccess());
	}
}
