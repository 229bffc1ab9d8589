/*
 * Drives the SDK login end to end under Robolectric against a local stub server, by polling the
 * main looper in real time rather than waiting on callbacks. The login notifier writes one shared
 * field, result, which the polling loops watch, while logout outcomes go straight to standard
 * output. The dialog is found through ShadowDialog and its views are looked up by resource name,
 * so the steps depend on the SDK's layout ids.
 */
package com.example.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.youxiangame.UserAdapter;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.sdk.yijie.sdk.ServerConfig;

import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/**
 * The start of the example: plays the host's part under Robolectric (not one of the tests; run it with -Dtest=ExampleGame).
 * Starts the server stand-in at the address of the server setting, seeded with -Dstub.accounts=name:password,...,
 * runs GameActivity, calls UserAdapter.login as the host framework does, and prints what the SDK shows and what the
 * host's notifiers get. Given -Dexample.account and -Dexample.password, it types them into the login dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
	/**
	 * Null until a LoginNotifier callback sets it; the wait loops stop once it is set.
	 */
	private String result;

	@Test
	public void play() throws Exception {
		// The stub listens on the port of ServerConfig.requestUrl, so the SDK's requests reach it;
		// URL.getPort gives -1 when the address has no explicit port.
		StubServer server = StubServer.start(new URL(ServerConfig.requestUrl).getPort());
		// An unset property splits to [""], which has no colon and is skipped. Each pair splits at
		// its first colon, so "bob:a:b" adds name "bob" with password "a:b".
		for (String pair : System.getProperty("stub.accounts", "").split(",")) {
			if (pair.contains(":")) {
				server.addAccount(pair.substring(0, pair.indexOf(':')), pair.substring(pair.indexOf(':') + 1));
			}
		}
		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
			public void onSuccess(UserInfo user) {
				result = "login success: uid=" + user.getUID() + " name=" + user.getUserName() + " token=" + user.getToken();
			}

			public void onCancel() {
				result = "login canceled";
			}

			public void onFailed(String message, String trace) {
				result = "login failed: " + message;
			}
		}).setLogoutNotifier(new LogoutNotifier() {
			public void onSuccess() {
				System.out.println("[host] logout success");
			}

			public void onFailed(String message, String trace) {
				System.out.println("[host] logout failed: " + message);
			}
		});
		// Makes Settings.canDrawOverlays report true under Robolectric.
		ShadowSettings.setCanDrawOverlays(true);
		Activity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		// Gives posted startup work up to 3 s of real time to run before login is called.
		run(3000);
		UserAdapter.getInstance().login(activity);
		Dialog dialog = null;
		// Polls up to 50 times at 100 ms, about 5 s, until the newest dialog holds account_input,
		// since an earlier dialog may be the latest one first.
		for (int i = 0; i < 50 && (dialog == null || dialog.findViewById(id(activity, "account_input")) == null); i++) {
			run(100);
			dialog = ShadowDialog.getLatestDialog();
		}
		System.out.println("[sdk shows] " + (dialog == null ? "no dialog" : texts(dialog.getWindow().getDecorView())));
		String account = System.getProperty("example.account");
		if (dialog != null && account != null && dialog.findViewById(id(activity, "account_input")) != null) {
			type(activity, dialog, "account_input", account);
			type(activity, dialog, "passwd_input", System.getProperty("example.password", ""));
			dialog.findViewById(id(activity, "btn_login")).performClick();
			// Waits up to 100 × 100 ms, about 10 s, for a notifier to set result.
			for (int i = 0; i < 100 && result == null; i++) {
				run(100);
			}
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("[sdk toast] " + ShadowToast.getTextOfLatestToast());
		}
		System.out.println("[host] " + (result == null ? "no login result" : result));
		server.stop();
	}

	private static void run(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		// idle() runs every task due on the main looper, and the sleep lets worker threads such as
		// request threads finish and post back before the next idle.
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	private static int id(Activity activity, String name) {
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}

	private static void type(Activity activity, Dialog dialog, String idName, String text) {
		((EditText) dialog.findViewById(id(activity, idName))).setText(text);
	}

	private static String texts(View view) {
		if (view instanceof TextView) {
			CharSequence t = ((TextView) view).getText();
			// Only shown views with non-empty text contribute, each in brackets.
			return view.isShown() && t.length() > 0 ? "[" + t + "] " : "";
		}
		StringBuilder sb = new StringBuilder();
		// A view that is neither TextView nor ViewGroup adds nothing.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return sb.toString();
	}
}
