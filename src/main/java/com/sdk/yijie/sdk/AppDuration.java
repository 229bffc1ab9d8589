package com.sdk.yijie.sdk;

/**
 * Foreground time of the app in seconds and when it was last saved, kept in duration_n.
 */
public class AppDuration {
	public int duration;
	public long saveTime;
}
