package com.sdk.yijie.sdk;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens 360 OS's app permission screen.
 */
final class TertiaryRomPermissionHandler implements OverlayPermissionCallback {
	private Activity activity;

	TertiaryRomPermissionHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPermissionResult(boolean grant) {
		Intent intent = new Intent();
		intent.setClassName("com.qihoo360.mobilesafe", "com.qihoo360.mobilesafe.ui.index.AppEnterActivity");
		PrimaryRomPermissionHandler.open(activity, intent, grant);
	}
}
