/*
 * Answers the overlay prompt by naming a fixed activity in the com.qihoo360.mobilesafe package and
 * handing that intent, together with the user's choice, to MiuiPermissionHandler.open.
 */
package com.sdk.yijie.sdk;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens 360 OS's app permission screen.
 */
final class QikuPermissionHandler implements OverlayPermissionCallback {
	private Activity activity;

	QikuPermissionHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPermissionResult(boolean grant) {
		Intent intent = new Intent();
		intent.setClassName("com.qihoo360.mobilesafe", "com.qihoo360.mobilesafe.ui.index.AppEnterActivity");
		MiuiPermissionHandler.open(activity, intent, grant);
	}
}
