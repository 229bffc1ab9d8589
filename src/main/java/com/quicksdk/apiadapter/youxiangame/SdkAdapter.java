/*
 * Logs a throwable's full stack trace as an error under the adapter tag.
 */
package com.quicksdk.apiadapter.youxiangame;

import android.util.Log;

public class SdkAdapter {

	public static void printThrowableInfo(Throwable e) {
		Log.e(ActivityAdapter.TAG, Log.getStackTraceString(e));
	}
}
