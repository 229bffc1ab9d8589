package com.sdk.yijie.sdk;

/**
 * The user and role that events are reported for, kept in the data_u_n settings.
 */
public class UserInfo {
	public long userId;
	public String roleId;
	public String level;
}
