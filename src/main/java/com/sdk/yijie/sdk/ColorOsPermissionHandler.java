/*
 * Builds an explicit intent naming one ColorOS security-center activity and hands it, with the
 * grant flag, to MiuiPermissionHandler.open.
 */
package com.sdk.yijie.sdk;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens ColorOS's floating-window list.
 */
final class ColorOsPermissionHandler implements OverlayPermissionCallback {
	private Activity activity;

	ColorOsPermissionHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPermissionResult(boolean grant) {
		Intent intent = new Intent();
		intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity");
		MiuiPermissionHandler.open(activity, intent, grant);
	}
}
