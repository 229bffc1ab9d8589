package com.sdk.yijie.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lifecycle statistics: stores an event for the SDK's init, login, role, pause, resume, logout and
 * destroy calls in the event store, then uploads what is stored (ChunkBuilder.flush). The settings
 * work and the store run on one worker thread; the upload starts on the main thread, where the
 * uploader's replies and its retry run too. Times are in ms, durations in seconds.
 */
public enum EventReporter {
	INSTANCE;

	/** App start; ChunkBuilder sends no second value for it. */
	static final int EVENT_START = 1;
	static final int EVENT_LOGIN = 2;
	static final int EVENT_ROLE = 3;
	static final int EVENT_PAUSE = 4;
	static final int EVENT_RESUME = 5;
	static final int EVENT_LOGOUT = 6;
	static final int EVENT_EXIT = 7;
	/** An uncaught exception; ChunkBuilder sends its text through the string table. */
	static final int EVENT_ERROR = 9;

	private interface Task {
		void run(Context context, long now) throws Exception;
	}

	private final ExecutorService worker = Executors.newSingleThreadExecutor();
	private long resumeTime;

	public void init(Activity activity) {
		Context context = activity.getApplicationContext();
		long now = System.currentTimeMillis();
		AppInfo.setStartTime(now);
		resumeTime = now;
		ResourceHelper.openEventStore(context);
		// CrashHandler hands on to the handler that was the default before it: install it once.
		if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler((int) appId()));
		}
		submit(new Task() {
			@Override
			public void run(Context ctx, long time) throws Exception {
				PacketSender.savePauseInfo(ctx);
				PacketSender.saveInt(ctx, "startAppDur", (int) ((time - SdkConfig.getInitTime()) / 1000), "data_l_n", true);
				store(event(ctx, time, EVENT_START, PacketSender.getLastEventActivityTime(ctx), ""), appId());
			}
		});
	}

	/** Called after login with {"userid":…}. */
	public void report(final String json) {
		submit(new Task() {
			@Override
			public void run(Context ctx, long time) throws Exception {
				UserInfo user = PacketSender.getUserInfo(ctx);
				user.userId = new JSONObject(json).optLong("userid", user.userId);
				PacketSender.putUserInfo(ctx, user);
				store(event(ctx, time, EVENT_LOGIN, 0, ""), appId());
			}
		});
	}

	/** Called on a role submit with {"userid":…, "userLevel":…, "userRoleId":…}. */
	public void reportRoleInfo(final String json) {
		submit(new Task() {
			@Override
			public void run(Context ctx, long time) throws Exception {
				JSONObject role = new JSONObject(json);
				UserInfo user = PacketSender.getUserInfo(ctx);
				user.userId = role.optLong("userid", user.userId);
				user.roleId = role.optString("userRoleId", user.roleId);
				user.level = role.optString("userLevel", user.level);
				PacketSender.putUserInfo(ctx, user);
				store(event(ctx, time, EVENT_ROLE, 0, ""), appId());
			}
		});
	}

	/** Adds the time since the last resume to the app's duration and keeps the pause for onResume. */
	public void onPause() {
		final int stretch = (int) ((System.currentTimeMillis() - resumeTime) / 1000);
		submit(new Task() {
			@Override
			public void run(Context ctx, long time) throws Exception {
				AppDuration dur = PacketSender.getAppDur(ctx);
				dur.duration += stretch;
				dur.saveTime = time;
				PacketSender.putAppDur(ctx, dur);
				PacketSender.putLastEventActivityTime(ctx, stretch);
				SystemEvent pause = event(ctx, time, EVENT_PAUSE, stretch, "");
				PacketSender.saveString(ctx, "pauseinfo", PacketSender.buildEventJson(pause.timeStamp, pause.type,
						pause.duration, pause.lastTime, pause.error, pause.startAppDuration, pause.userInfo), "data_p_n", true);
				store(pause, appId());
			}
		});
	}

	/** After a pause, stores the time spent away from the app. */
	public void onResume() {
		resumeTime = System.currentTimeMillis();
		submit(new Task() {
			@Override
			public void run(Context ctx, long time) throws Exception {
				String json = PacketSender.getString(ctx, "pauseinfo", "", "data_p_n");
				SystemEvent pause = json.length() > 0 ? PacketSender.parseEvent(json) : null;
				if (pause != null) {
					PacketSender.savePauseInfo(ctx);
					store(event(ctx, time, EVENT_RESUME, (int) ((time - pause.timeStamp) / 1000), ""), appId());
				}
			}
		});
	}

	/** Stores the logout for the user, then forgets the user. */
	public void onLogout() {
		submit(new Task() {
			@Override
			public void run(Context ctx, long time) throws Exception {
				store(event(ctx, time, EVENT_LOGOUT, 0, ""), appId());
				UserInfo none = new UserInfo();
				none.roleId = "NULL";
				none.level = "0";
				PacketSender.putUserInfo(ctx, none);
			}
		});
	}

	public void onDestroy() {
		submit(new Task() {
			@Override
			public void run(Context ctx, long time) throws Exception {
				store(event(ctx, time, EVENT_EXIT, PacketSender.getLastEventActivityTime(ctx), ""), appId());
			}
		});
	}

	/** Runs the task on the worker, then starts an upload of what is stored. */
	private void submit(final Task task) {
		final long now = System.currentTimeMillis();
		worker.execute(new Runnable() {
			@Override
			public void run() {
				try {
					task.run(DeviceHelper.getContext(), now);
				} catch (Throwable t) {
					DebugLog.log(t);
				}
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						ChunkBuilder.flush();
					}
				});
			}
		});
	}

	/** An event of the current user, with the app's foreground duration so far. */
	static SystemEvent event(Context context, long time, int type, int lastTime, String error) {
		return new SystemEvent(time, type, PacketSender.getAppDur(context).duration, lastTime, error,
				PacketSender.getAppStartTime(context), PacketSender.getUserInfo(context));
	}

	/** Stores the event as a row with this device's and app's fields. */
	static void store(SystemEvent event, long appId) {
		EventRecord record = new EventRecord();
		record.eventType = event.type;
		record.deviceId = DeviceHelper.getDeviceNumber();
		record.appId = appId;
		record.appVersion = DeviceHelper.getAppVersion();
		record.channelId = DeviceHelper.toNumber(SdkUtils.getChannel());
		record.userId = event.userInfo.userId;
		record.userRoleId = event.userInfo.roleId;
		record.userLevel = event.userInfo.level;
		record.networkType = DeviceHelper.getNetworkType();
		record.timestamp = event.timeStamp;
		record.duration = event.duration;
		record.lastTime = event.lastTime;
		record.error = event.error;
		record.appStartDuration = event.startAppDuration;
		ResourceHelper.saveEvent(record);
	}

	static long appId() {
		return DeviceHelper.toNumber(SdkUtils.getAppKey());
	}
}
