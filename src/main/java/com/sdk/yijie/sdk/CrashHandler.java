package com.sdk.yijie.sdk;

import java.util.ArrayList;

/**
 * Reports each distinct stack trace once per process, then always hands off to the handler that
 * was the default when this object was built.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
	private Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	private int appId;
	private static ArrayList recentCrashes = new ArrayList();

	public CrashHandler(int i) {
		this.appId = i;
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable ex) {
		String error = ResourceHelper.getStackTraceText(ex);
		try {
			// The dedup list is static, compares full trace text and is never cleared.
			if(!recentCrashes.contains(error)) {
				CrashReporter.report(this.appId, error,System.currentTimeMillis());
				recentCrashes.add(error);
			}
		} catch (Throwable e) {}
		if (this.defaultHandler != null) {
			this.defaultHandler.uncaughtException(thread, ex);
		}
	}
}
