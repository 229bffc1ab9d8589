package com.sdk.usercenter.buoy;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.view.WindowManager;

import com.sdk.yijie.sdk.BuoyHandler;
import com.sdk.yijie.sdk.BuoyWindow;
import com.sdk.yijie.sdk.FloatingViewController;

/**
 * Bound service that owns the floating button; the game binds it on init.
 */
public class SFService extends Service {
	public static BuoyWindow mHotspot;
	/** The game asked for the button. */
	public boolean isShow;
	public Handler mHandler;

	@Override
	public void onCreate() {
		super.onCreate();
		Context app = getApplicationContext();
		mHotspot = BuoyWindow.createInstance((WindowManager) app.getSystemService(Context.WINDOW_SERVICE), app);
		mHandler = new BuoyHandler(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new FloatingViewController(this);
	}

	/** True while this app is in the foreground. */
	public boolean isSelf() {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
			if (info.processName.equals(getPackageName())) {
				return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return false;
	}

	@Override
	public void onDestroy() {
		mHandler.removeMessages(0);
		mHotspot.hideFloatingView();
		super.onDestroy();
	}
}
