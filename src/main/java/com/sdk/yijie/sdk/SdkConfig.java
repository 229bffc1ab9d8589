package com.sdk.yijie.sdk;

/**
 * Process-wide static settings held in memory only; nothing is persisted.
 */
public final class SdkConfig {
	private static String appId = "";
	private static long userId = 0;
	private static String deviceId = "";
	private static String appVersion = "";
	private static String channelId = "";
	private static int platform = 0;
	private static long sessionStartTime = 0;
	private static long pauseStartTime = 0;
	private static long totalDuration = 0;
	private static long lastActivityTime = 0;
	/**
	 * Taken when the class first loads, not when setSdkInfo runs.
	 */
	private static long initTime = SdkUtils.getCurrentTime();
	/**
	 * debug has no setter, so isDebug always returns false.
	 */
	private static boolean debug = false;
	/**
	 * Stays 100 until setMaxEvents is called.
	 */
	private static int maxEvents = 100;
	private static long lastEventTime = 0;
	private static int retryCount = 0;
	private static String extraInfo = "";
	
	/**
	 * Replaces all six identity values together. setUserId can later change only the user.
	 */
	public static void setSdkInfo(final int platform, final String appId, final long userid, final String deviceId, final String version, final String channelId) {
		SdkConfig.platform = platform;
        SdkConfig.appId = appId;
        SdkConfig.userId = userid;
        SdkConfig.deviceId = deviceId;
        SdkConfig.appVersion = version;
        SdkConfig.channelId = channelId;
	}
	
	public static String getAppId(){
		return SdkConfig.appId;
	}
	
	public static long getUserId() {
		return SdkConfig.userId;
	}
	
	public static String getDeviceId(){
		return SdkConfig.deviceId;
	}
	
	public static String getAppVersion(){
		return SdkConfig.appVersion;
	}
	
	public static String getChannelId(){
		return SdkConfig.channelId;
	}
	
	public static void setUserId(final long uid) {
		SdkConfig.userId = uid;
	}
	
	public static long getSessionStartTime() {
		return SdkConfig.sessionStartTime;
	}
	
	public static void setSessionStartTime(final long sessionStartTime) {
		SdkConfig.sessionStartTime = sessionStartTime;
	}
	
	public static long getPauseStartTime() {
		return SdkConfig.pauseStartTime;
	}
	
	public static void setPauseStartTime(final long pauseStartTime) {
		SdkConfig.pauseStartTime = pauseStartTime;
	}
	
	public static long getTotalDuration() {
		return SdkConfig.totalDuration;
	}
	
	public static void setTotalDuration(final long totalDuration) {
		SdkConfig.totalDuration = totalDuration;
	}
	
	public static long getLastActivityTime() {
		return SdkConfig.lastActivityTime;
	}
	
	public static void setLastActivityTime(final long lastActivityTime) {
		SdkConfig.lastActivityTime = lastActivityTime;
	}
	
	public static int getPlatform(){
		return platform;
	}
	
	public static boolean isDebug(){
		return debug;
	}
	
	public static long getInitTime() {
		return SdkConfig.initTime;
	}
	
	public static int getMaxEvents() {
		return SdkConfig.maxEvents;
	}
	
	public static void setMaxEvents(final int maxEvents) {
		SdkConfig.maxEvents = maxEvents;
	}

	public static long getLastEventTime() {
		return SdkConfig.lastEventTime;
	}
	
	public static void setLastEventTime(final long lastEventTime) {
		SdkConfig.lastEventTime = lastEventTime;
	}
	
	public static String getExtraInfo() {
		return SdkConfig.extraInfo;
	}
	
	public static void setExtraInfo(final String extraInfo) {
		SdkConfig.extraInfo = extraInfo;
	}

	public static int getRetryCount() {
		return SdkConfig.retryCount;
	}
	
	public static void setRetryCount(final int retryCount) {
		SdkConfig.retryCount = retryCount;
	}
}
