package com.sdk.yijie.sdk;

import android.content.Context;

import com.sdk.usercenter.thirdlogin.ThirdLoginInfo;

/**
 * Reads init's reply (code, message, the QQ/WeChat settings as JSON) and marks the SDK
 * initialised; any failure leaves it uninitialised, so login asks for a restart.
 */
public final class InitListener implements ResponseCallback {
	/** The context of init; reading the reply needs none. */
	public InitListener(Context context) {
	}

	@Override
	public void response(boolean ok, HttpResponse response, String cause) {
		if (ok) {
			int code = response.reader.readInt();
			String msg = response.reader.readString(-1);
			if (code == 0) {
				ThirdLoginInfo.parseLoginParams(response.reader.readString(-1));
				SdkUtils.initialized = true;
				return;
			}
			cause = msg;
		}
		SdkUtils.initialized = false;
		SdkLog.log("init failed: " + cause);
	}
}
