package com.sdk.yijie.sdk;

/**
 * Statistics trace, written only in debug mode (SdkConfig.isDebug).
 */
public final class DebugLog {
	public static void log(String msg) {
		if (SdkConfig.isDebug()) {
			SdkLog.log(msg);
		}
	}

	public static void log(Throwable t) {
		if (SdkConfig.isDebug()) {
			SdkLog.logError(t);
		}
	}
}
