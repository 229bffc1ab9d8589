/*
 * Uncaught-exception handler that reports each distinct stack-trace text once per process through
 * CrashReporter. It then passes the crash on to the handler that was the default when this object
 * was built.
 */
package com.sdk.yijie.sdk;

import java.util.ArrayList;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
	private Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	private int appId;
	private static ArrayList reportedCrashes = new ArrayList();

	public CrashHandler(int appId) {
		this.appId = appId;
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable ex) {
		String error = ResourceHelper.getStackTraceText(ex);
		try {
			if(!reportedCrashes.contains(error)) {
				CrashReporter.report(this.appId, error,System.currentTimeMillis());
				reportedCrashes.add(error);
			}
		} catch (Throwable e) {}
		if (this.defaultHandler != null) {
			this.defaultHandler.uncaughtException(thread, ex);
		}
	}
}
