/*
 * Posted to the main looper by YJSdkManager when overlay permission is missing, it re-checks the
 * permission through ProtocolDecoder. The check depends on the Android version and the ROM type,
 * using a per-ROM handler. If the check fails, it shows a cancelable dialog asking the user to
 * enable the floating-window permission. If it passes and the float service is bound, it asks the
 * service to show the button after one more hasOverlayPermission check.
 */
package com.sdk.yijie.sdk;

import android.app.Activity;
import android.os.Build;
import android.os.RemoteException;

final class FloatPermissionRunnable implements Runnable {
	private YJSdkManager sdk;
	private Activity activity;

	FloatPermissionRunnable(YJSdkManager sdk, Activity activity) {
		this.sdk = sdk;
		this.activity = activity;
	}

	public final void run() {
		boolean permission = false;
		Activity activity = this.activity;
		// Below API 23 only the ROM types matched here are checked; any other ROM needs no grant.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			if (ResourceHelper.isMiui()) {
				permission = ProtocolDecoder.checkOverlayPermission(activity,
						new MiuiPermissionHandler(activity));
			} else if (ResourceHelper.isEmui()) {
				permission = ProtocolDecoder.checkRomPermission(activity);
			} else if (ResourceHelper.isFlyme()) {
				permission = ProtocolDecoder.checkOverlayPermission(activity,
						new FlymePermissionHandler(activity));
			} else if (ResourceHelper.isQiku()) {
				permission = ProtocolDecoder.checkOverlayPermission(activity,
						new QikuPermissionHandler(activity));
			} else if (ResourceHelper.isColorOs()) {
				permission = ProtocolDecoder.checkOverlayPermission(activity,
						new ColorOsPermissionHandler(activity));
			} else {
				permission = true;
			}
		} else {
			// From API 23 on, EMUI still takes its own ROM check, and other ROMs go through the
			// standard overlay handler.
			if (ResourceHelper.isEmui()) {
				permission = ProtocolDecoder.checkRomPermission(activity);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				permission = ProtocolDecoder.checkOverlayPermission(
						activity, new OverlayPermissionHandler(activity));
			} else {
				permission = true;
			}
		}

		if (!permission) {
			AlertDialogBuilder builder = new AlertDialogBuilder(this.activity);
			builder.title = "悬浮窗权限";
			builder.message = "请在设置中打开该应用的悬浮窗权限！";
			// The dialog is built on the activity from CancelableAlertDialog.getActivity. Its
			// cancelable flag, title, message, cancel text and cancel listener are copied from the
			// builder.
			CancelableAlertDialog alertDialog = new CancelableAlertDialog(
					CancelableAlertDialog.getActivity());
			alertDialog.setCanceledOnTouchOutside(builder.cancelable);
			alertDialog.setCancelable(builder.cancelable);
			CancelableAlertDialog.setTitle(alertDialog, builder.title);
			CancelableAlertDialog.setMessage(alertDialog, builder.message);
			CancelableAlertDialog.setCancelText(alertDialog, builder.cancelText);
			CancelableAlertDialog.setCancelListener(alertDialog,
					builder.cancelListener);
			alertDialog.show();
		} else if (null != this.sdk.floatService) {
			// Remote and other failures are only printed, with no retry.
			try {
				if (ProtocolDecoder.hasOverlayPermission(this.activity))
					sdk.floatService.showFloatingView();
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
