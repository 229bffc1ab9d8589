/*
 * Stand-in for the host game framework that loads this SDK's adapter (the real framework can't be had here).
 * Only the members the adapter calls, plus what the example needs to play the host. Not shipped in the SDK's jar.
 */
package com.quicksdk.entity;

public class UserInfo {
	private String uid;
	private String userName;
	private String token;

	public String getUID() {
		return uid;
	}

	public void setUID(String uid) {
		this.uid = uid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
