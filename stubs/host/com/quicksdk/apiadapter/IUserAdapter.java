/*
 * Stand-in for the host game framework that loads this SDK's adapter (the real framework can't be had here).
 * Only the members the adapter calls, plus what the example needs to play the host. Not shipped in the SDK's jar.
 */
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public interface IUserAdapter {
	UserInfo getUserInfo(Activity activity);

	void login(Activity activity);

	void logout(Activity activity);

	void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreateRole);
}
