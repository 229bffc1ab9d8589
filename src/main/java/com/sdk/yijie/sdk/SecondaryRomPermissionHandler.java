package com.sdk.yijie.sdk;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens Flyme's per-app permission screen.
 */
final class SecondaryRomPermissionHandler implements OverlayPermissionCallback {
	private Activity activity;

	SecondaryRomPermissionHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPermissionResult(boolean grant) {
		Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
		intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
		intent.putExtra("packageName", activity.getPackageName());
		PrimaryRomPermissionHandler.open(activity, intent, grant);
	}
}
