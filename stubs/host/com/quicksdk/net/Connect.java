/*
 * Stand-in for the host game framework that loads this SDK's adapter (the real framework can't be had here).
 * Only the members the adapter calls, plus what the example needs to play the host. Not shipped in the SDK's jar.
 */
package com.quicksdk.net;

import android.app.Activity;

import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

/** The host hands the user that the adapter reports to the game's notifier. */
public class Connect {
	private static final Connect INSTANCE = new Connect();

	public static Connect getInstance() {
		return INSTANCE;
	}

	public void login(Activity activity, UserInfo userInfo, LoginNotifier notifier) {
		if (notifier != null) {
			notifier.onSuccess(userInfo);
		}
	}

	public void login(Activity activity, UserInfo userInfo, SwitchAccountNotifier notifier) {
		if (notifier != null) {
			notifier.onSuccess(userInfo);
		}
	}
}
