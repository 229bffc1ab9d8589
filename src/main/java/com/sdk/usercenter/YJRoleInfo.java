/*
 * Mutable bean for a game role and its server. The string fields default to empty strings and
 * roleType defaults to 3, so a caller that sets nothing gets empty values with the "other" type.
 * Setters store what they are given, including null.
 */
package com.sdk.usercenter;

/**
 * 游戏角色信息。roleType: 1-登录后首次提交 2-创建角色 3-其他
 */
public class YJRoleInfo {
	private String roleId = "";
	private String roleName = "";
	private String roleLevel = "";
	private String serverId = "";
	private String serverName = "";
	private int roleType = 3;

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public int getRoleType() {
		return roleType;
	}

	public void setRoleType(int roleType) {
		this.roleType = roleType;
	}
}
