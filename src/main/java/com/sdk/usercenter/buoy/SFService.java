package com.sdk.usercenter.buoy;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.view.WindowManager;

import java.util.List;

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
		List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE))
				.getRunningAppProcesses();
		// null when the system lists no process.
		for (int i = 0; processes != null && i < processes.size(); i++) {
			if (processes.get(i).processName.equals(getPackageName())) {
				return processes.get(i).importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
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
