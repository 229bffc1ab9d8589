package com.quicksdk.apiadapter.youxiangame;

import android.content.Context;

import com.sdk.yijie.sdk.SdkUtils;

/**
 * The adapter's log tag, and resource lookup by name for R: the ids are those of the app that hosts the SDK.
 */
public class ActivityAdapter {
	public static final String TAG = "youxiangame";

	/** Returns 0 while the SDK holds no Context (before YJSDKHelper.init). */
	public static int getResId(String name, String type) {
		Context ctx = SdkUtils.getContext();
		if (ctx == null) {
			return 0;
		}
		return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
	}
}
