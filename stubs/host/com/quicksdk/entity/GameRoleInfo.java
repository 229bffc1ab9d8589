/*
 * Stand-in for the host game framework that loads this SDK's adapter (the real framework can't be had here).
 * Only the members the adapter calls, plus what the example needs to play the host. Not shipped in the SDK's jar.
 */
package com.quicksdk.entity;

public class GameRoleInfo {
	private String gameRoleID;
	private String gameRoleName;
	private String gameUserLevel;
	private String serverID;
	private String serverName;

	public String getGameRoleID() {
		return gameRoleID;
	}

	public void setGameRoleID(String gameRoleID) {
		this.gameRoleID = gameRoleID;
	}

	public String getGameRoleName() {
		return gameRoleName;
	}

	public String getGameUserLevel() {
		return gameUserLevel;
	}

	public void setGameUserLevel(String gameUserLevel) {
		this.gameUserLevel = gameUserLevel;
	}

	public String getServerID() {
		return serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
}
