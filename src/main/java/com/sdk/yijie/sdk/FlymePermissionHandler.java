/*
 * Builds an intent for the ROM security app's per-app permission screen, keyed by this app's
 * package, and passes it with the grant flag to MiuiPermissionHandler.open, which starts it or
 * falls back.
 */
package com.sdk.yijie.sdk;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens Flyme's per-app permission screen.
 */
final class FlymePermissionHandler implements OverlayPermissionCallback {
	private Activity activity;

	FlymePermissionHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPermissionResult(boolean grant) {
		Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
		intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
		intent.putExtra("packageName", activity.getPackageName());
		MiuiPermissionHandler.open(activity, intent, grant);
	}
}
