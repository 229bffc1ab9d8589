package com.sdk.yijie.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

/**
 * Opens MIUI's permission editor for the app (its screen moved in MIUI 8).
 */
final class MiuiPermissionHandler implements OverlayPermissionCallback {
	private Activity activity;

	MiuiPermissionHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPermissionResult(boolean grant) {
		Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
		intent.setClassName("com.miui.securitycenter", ChunkBase.getMiuiVersion() >= 8
				? "com.miui.permcenter.permissions.PermissionsEditorActivity"
				: "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
		intent.putExtra("extra_pkgname", activity.getPackageName());
		open(activity, intent, grant);
	}

	/** Starts the ROM screen, or the app's details screen where the ROM has none; a refusal is only logged. */
	static void open(Activity activity, Intent intent, boolean grant) {
		if (!grant) {
			SdkLog.log("user manually refuse OVERLAY_PERMISSION");
			return;
		}
		try {
			if (!ChunkBase.isIntentAvailable(intent, activity)) {
				intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
			}
			activity.startActivity(intent);
		} catch (Exception e) {
			SdkLog.log(Log.getStackTraceString(e));
		}
	}
}
