/*
 * Thin wrappers over android.util.Log under one tag: debug lines for messages, error lines
 * carrying full stack traces.
 */
package com.sdk.yijie.sdk;

import android.util.Log;

/**
 * The SDK's log, always on.
 */
public final class SdkLog {
	private static final String TAG = "yijie";

	public static void log(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void logException(Exception e) {
		logError(e);
	}

	public static void logError(Throwable t) {
		Log.e(TAG, Log.getStackTraceString(t));
	}
}
