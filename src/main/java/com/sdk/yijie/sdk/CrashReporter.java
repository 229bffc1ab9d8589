package com.sdk.yijie.sdk;

import android.content.Context;

/**
 * Stores an uncaught exception as an error event at once (the process is about to end); the next
 * upload sends it.
 */
public final class CrashReporter {

	public static void report(int appId, String error, long time) {
		Context context = DeviceHelper.getContext();
		EventReporter.store(EventReporter.event(context, time, EventReporter.EVENT_ERROR, 0, error), appId);
	}
}
