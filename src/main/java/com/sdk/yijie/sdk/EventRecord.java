package com.sdk.yijie.sdk;

/**
 * One row of the event store; the fields follow EventColumns.columnNames.
 */
public class EventRecord {
	public long id;
	public int eventType;
	public long deviceId;
	public long appId;
	public String appVersion;
	public long channelId;
	public long userId;
	public String userRoleId;
	public String userLevel;
	public int networkType;
	public long timestamp;
	public long duration;
	public int lastTime;
	public String error;
	public long appStartDuration;
}
