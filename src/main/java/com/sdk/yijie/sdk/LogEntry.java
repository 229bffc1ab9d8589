package com.sdk.yijie.sdk;

/**
 * A log message paired with its timestamp, with no checks on either.
 */
public final class LogEntry {
	public String message;
	public long timeStamp;
}
