package com.sdk.yijie.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sdk.helper.YJInfoListener;

import java.io.InputStream;
import java.net.URL;

/**
 * Process-wide SDK state (context, init and login flags, pay-type mask), the shared loading
 * dialog and the input rules of the login, register and real-name dialogs.
 */
public class SdkUtils {
	/** Set by InitListener when the server answered init; cleared when the SDK is destroyed. */
	public static boolean initialized;
	/** Set when the user refused the overlay permission: the floating button is not offered again. */
	public static boolean floatDisabled;
	private static boolean loggedIn;
	private static Context context;
	private static long payType;
	private static LoadingDialog progress;

	/** Keeps the game's Activity (dialogs are shown on it); safe to call more than once. */
	public static void init(Context ctx) {
		context = ctx;
	}

	public static Context getContext() {
		return context;
	}

	public static boolean isInitSuccess() {
		return initialized;
	}

	/** The one logged-in flag. */
	public static void setLoggedIn(boolean b) {
		loggedIn = b;
	}

	public static void setStarted(boolean b) {
		setLoggedIn(b);
	}

	public static boolean isLoggedIn() {
		return loggedIn;
	}

	public static boolean isReady() {
		return isLoggedIn();
	}

	/** Shows the one loading dialog, on the main thread; only a live Activity can host it. */
	public static void showProgress(final Context ctx) {
		if (!(ctx instanceof Activity) || ((Activity) ctx).isFinishing()) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (progress != null) {
					progress.dismiss();
				}
				progress = new LoadingDialog(ctx);
				progress.show();
			}
		});
	}

	public static void dismissProgress() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (progress != null) {
					progress.dismiss();
					progress = null;
				}
			}
		});
	}

	/** Connect and read timeout of a request, in ms. */
	public static int getConnectTimeout() {
		return 15000;
	}

	public static long getCurrentTime() {
		return System.currentTimeMillis();
	}

	/** Bit mask of the enabled pay types (PayManager.pay types), from the pay-info reply. */
	public static void setPayType(long mask) {
		payType = mask;
	}

	public static long getPayType() {
		return payType;
	}

	/** The app's manifest meta-data value under key, "" when it has none. */
	private static String getMetaData(String key) {
		try {
			Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			Object value = meta == null ? null : meta.get(key);
			return value == null ? "" : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String getAppKey() {
		return getMetaData("yj_appkey");
	}

	public static String getChannel() {
		return getMetaData("yj_channel");
	}

	/** The game's own extra tag sent with the device info (not SdkConfig's service QQ). */
	public static String getExtraInfo() {
		return getMetaData("yj_extra");
	}

	public static Drawable getAppIcon(Context ctx) {
		return ctx.getApplicationInfo().loadIcon(ctx.getPackageManager());
	}

	/** 4 to 20 letters, digits or underscores. */
	public static boolean isValidAccount(String account) {
		return account != null && account.matches("[A-Za-z0-9_]{4,20}");
	}

	/** 6 to 20 visible ASCII characters. */
	public static boolean isValidPassword(String password) {
		return password != null && password.matches("[\\x21-\\x7e]{6,20}");
	}

	/** An 11-digit mainland mobile number. */
	public static boolean isValidPhone(String phone) {
		return phone != null && phone.matches("1[3-9]\\d{9}");
	}

	public static boolean isValidEmail(String email) {
		return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	/** 2 to 15 Chinese characters (a middle dot allowed inside). */
	public static boolean isValidRealName(String name) {
		return name != null && name.matches("[\\u4e00-\\u9fa5][\\u4e00-\\u9fa5\\u00b7]{0,13}[\\u4e00-\\u9fa5]");
	}

	/** Right padding that makes a prompt label as wide as five characters, so the inputs line up. */
	public static int getTextPadding(String text, float textSize) {
		return Math.max(0, (int) ((5 - text.length()) * textSize));
	}

	/**
	 * Loads the user's avatar into AppInfo on a worker thread, then reports 0 to the listener,
	 * also when there is no avatar or it cannot be loaded.
	 */
	public static void downloadAvatar(final String url, final YJInfoListener listener) {
		if (url == null || url.length() == 0) {
			listener.onCallBack(0, "");
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					try {
						AppInfo.setIcon(BitmapFactory.decodeStream(in));
					} finally {
						in.close();
					}
				} catch (Exception e) {
					SdkLog.log("avatar download failed: " + e);
				}
				listener.onCallBack(0, "");
			}
		}).start();
	}
}
