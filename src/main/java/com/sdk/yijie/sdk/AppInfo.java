/*
 * Holds the current session, user, channel, SDK version, icon and sub-account values in
 * process-wide static fields that any code can set and read. Each getter returns whatever the last
 * matching setter stored, or the initial value below. There is no instance state and no
 * synchronization, and nothing is persisted, so every value goes back to its default when the
 * process restarts.
 */
package com.sdk.yijie.sdk;

import android.graphics.Bitmap;

import java.util.ArrayList;

public final class AppInfo {
	private static String sessionId = "";
	private static long userId = 0;
	/**
	 * Returned by getUserName until setUserName is called.
	 */
	private static String userName = "游闲手游测试";
	private static String channelId = "";
	private static String sdkVersion = "";
	/**
	 * Defaults to 1 until setSubAccountSwitch is called.
	 */
	private static int subAccountSwitch = 1;
	/**
	 * Stays null until setIcon is called, so callers of getIcon must handle null.
	 */
	private static Bitmap icon = null;
	/**
	 * Starts as an empty list rather than null, so getSubAccounts returns a usable list before any
	 * setter runs.
	 */
	private static ArrayList subAccounts = new ArrayList();
	/**
	 * Stays 0 until setStartTime is called.
	 */
	private static long startTime = 0;
	private static String roleName = "";

	/**
	 * Starts at 0 and changes only through setStatus; no meaning for its values is defined here.
	 */
	private static int status = 0;

	public static void setStatus(int status) {
		AppInfo.status = status;
	}

	public static int getStatus() {
		return status;
	}

	public static void setSessionId(String sessionId) {
		AppInfo.sessionId = sessionId;
	}
	
	public static String getSessionId() {
		return AppInfo.sessionId;
	}
	
	public static void setUserId(long userId){
		AppInfo.userId = userId;
	}
	
	public static long getUserId(){
		return AppInfo.userId;
	}
	
	public static void setUserName(String userName) {
		AppInfo.userName = userName;
	}
	
	public static String getUserName() {
		return AppInfo.userName;
	}
	
	public static void setSdkVersion(final String version) {
		AppInfo.sdkVersion = version;
	}
	
	public static String getSdkVersion() {
		return AppInfo.sdkVersion;
	}
	
	public static void setChannelId(final String id) {
		AppInfo.channelId = id;
	}
	
	public static String getChannelId() {
		return AppInfo.channelId;
	}
	
	public static void setIcon(final Bitmap icon) {
		AppInfo.icon = icon;
	}
	
	public static Bitmap getIcon() {
		return AppInfo.icon;
	}
	
	/**
	 * Empties the old list before replacing it, so anyone holding the previous getSubAccounts() result
	 * sees it cleared. The new list is stored as is, not copied. A null list makes the next
	 * setSubAccounts throw.
	 */
	public static void setSubAccounts(final ArrayList subAccounts) {
		AppInfo.subAccounts.clear();
		AppInfo.subAccounts = subAccounts;
	}
	
	public static ArrayList getSubAccounts() {
		return AppInfo.subAccounts;
	}
	
	public static void setStartTime(final long startTime) {
		AppInfo.startTime = startTime;
	}
	
	public static long getStartTime() {
		return AppInfo.startTime;
	}
	
	public static void setRoleName(final String name) {
		AppInfo.roleName = name;
	}
	
	public static String getRoleName() {
		return AppInfo.roleName;
	}
	
	public static void setSubAccountSwitch(final int subAccountSwitch) {
		AppInfo.subAccountSwitch = subAccountSwitch;
	}
	
	public static int getSubAccountSwitch() {
		return AppInfo.subAccountSwitch;
	}
}
