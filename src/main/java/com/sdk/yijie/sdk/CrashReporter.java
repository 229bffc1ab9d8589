package com.sdk.yijie.sdk;

/**
 * Stores an uncaught exception as an error event at once (the process is about to end); the next
 * upload sends it.
 */
public final class CrashReporter {

	public static void report(int appId, String error, long time) {
		EventReporter.store(EventReporter.event(DeviceHelper.getContext(), time, EventReporter.EVENT_ERROR, 0, error), appId);
	}
}
