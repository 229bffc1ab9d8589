/*
 * Stores a single static GameRoleInfo and exposes five of its values as strings, so callers that
 * need the current role and server never handle null. The role level is read from the info's user
 * level.
 */
package com.quicksdk.apiadapter.youxiangame;

import com.quicksdk.entity.GameRoleInfo;

/**
 * Keeps the host's last role info; each getter gives "" where the info or the value is missing.
 */
public class CheckGameRoleInfo {
	private static GameRoleInfo roleInfo;

	/**
	 * Replaces the shared info; passing null makes every getter return an empty string.
	 */
	public static void setGameRoleInfo(GameRoleInfo info) {
		roleInfo = info;
	}

	public static String getGameRoleID() {
		return roleInfo == null ? "" : emptyIfNull(roleInfo.getGameRoleID());
	}

	public static String getGameRoleName() {
		return roleInfo == null ? "" : emptyIfNull(roleInfo.getGameRoleName());
	}

	public static String getGameRoleLevel() {
		return roleInfo == null ? "" : emptyIfNull(roleInfo.getGameUserLevel());
	}

	public static String getServerID() {
		return roleInfo == null ? "" : emptyIfNull(roleInfo.getServerID());
	}

	public static String getServerName() {
		return roleInfo == null ? "" : emptyIfNull(roleInfo.getServerName());
	}

	private static String emptyIfNull(String value) {
		return value == null ? "" : value;
	}
}
