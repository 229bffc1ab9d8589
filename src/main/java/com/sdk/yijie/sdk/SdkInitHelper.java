package com.sdk.yijie.sdk;

import android.content.Context;
import android.os.Build;

/**
 * Init of the SDK's device side, and the build values the device info request carries.
 */
public final class SdkInitHelper {
	/** Called on every YJSDKHelper.init; the getters read Build directly, so nothing needs preparing. */
	public static void init(Context context) {
		SdkLog.log("init " + Build.MODEL + " API " + Build.VERSION.SDK_INT);
	}

	public static String getBoard() {
		return Build.BOARD;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getBrand() {
		return Build.BRAND;
	}

	public static String getDevice() {
		return Build.DEVICE;
	}

	public static String getDisplay() {
		return Build.DISPLAY;
	}

	public static String getFingerprint() {
		return Build.FINGERPRINT;
	}

	public static String getHost() {
		return Build.HOST;
	}

	public static String getBuildId() {
		return Build.ID;
	}

	public static int getSdkInt() {
		return Build.VERSION.SDK_INT;
	}
}
