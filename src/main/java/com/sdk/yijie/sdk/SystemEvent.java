package com.sdk.yijie.sdk;

/**
 * An event before it is stored: times in ms, durations in seconds.
 */
public class SystemEvent {
	public long timeStamp;
	public int type;
	public int duration;
	public int lastTime;
	public String error;
	public int startAppDuration;
	public UserInfo userInfo;

	public SystemEvent(long timeStamp, int type, int duration, int lastTime, String error, int startAppDuration, UserInfo userInfo) {
		this.timeStamp = timeStamp;
		this.type = type;
		this.duration = duration;
		this.lastTime = lastTime;
		this.error = error;
		this.startAppDuration = startAppDuration;
		this.userInfo = userInfo;
	}
}
