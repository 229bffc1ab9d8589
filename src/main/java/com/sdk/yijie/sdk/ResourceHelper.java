package com.sdk.yijie.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

public class ResourceHelper {
	// ---- HTTP client (network) ----
	/** Runs the request on a worker thread (inline when async is false); the reply comes through its listener. */
	public Object execute(HttpRequest task, boolean async) {
		if (async) {
			new Thread(task, "HttpRequest").start();
		} else {
			task.run();
		}
		return task;
	}

	// ---- resources by name, system properties, ROM checks (init) ----
	private static int getResId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getLayoutId(Context context, String name) {
		return getResId(context, name, "layout");
	}

	public static int getLayout(Context context, String name) {
		return getLayoutId(context, name);
	}

	public static int getId(Context context, String name) {
		return getResId(context, name, "id");
	}

	public static int getStyleId(Context context, String name) {
		return getResId(context, name, "style");
	}

	public static int getStyle(Context context, String name) {
		return getStyleId(context, name);
	}

	public static int getDrawableId(Context context, String name) {
		return getResId(context, name, "drawable");
	}

	public static Drawable getDrawable(Context context, String name) {
		return context.getResources().getDrawable(getDrawableId(context, name));
	}

	public static String getString(Context context, String name) {
		return context.getString(getResId(context, name, "string"));
	}

	public static View findView(Context context, View parent, String name) {
		return parent.findViewById(getId(context, name));
	}

	/** A system property, null when it is not set or cannot be read. */
	public static String getSystemProperty(String key) {
		try {
			String value = (String) Class.forName("android.os.SystemProperties")
					.getMethod("get", String.class).invoke(null, key);
			return value == null || value.length() == 0 ? null : value;
		} catch (Exception e) {
			return null;
		}
	}

	/** MIUI. */
	public static boolean isPrimaryRom() {
		return getSystemProperty("ro.miui.ui.version.name") != null;
	}

	/** EMUI: the overlay grant is read from AppOps, without a prompt of its own. */
	public static boolean isSelfCheckRom() {
		return getSystemProperty("ro.build.version.emui") != null;
	}

	/** Flyme. */
	public static boolean isSecondaryRom() {
		return android.os.Build.DISPLAY != null && android.os.Build.DISPLAY.contains("Flyme");
	}

	/** 360 OS. */
	public static boolean isTertiaryRom() {
		return android.os.Build.MANUFACTURER != null && android.os.Build.MANUFACTURER.contains("QiKU");
	}

	/** ColorOS. */
	public static boolean isQuaternaryRom() {
		return getSystemProperty("ro.build.version.opporom") != null;
	}
	// ---- end of resources ----

	// ---- event store (events): one table with the columns EventColumns names ----
	private static SQLiteDatabase eventDb;

	/** Opens the event store in the app's databases (again only when the app's path changed). */
	public static synchronized void openEventStore(Context context) {
		if (eventDb == null || !context.getDatabasePath("yj_events.db").getPath().equals(eventDb.getPath())) {
			eventDb = context.openOrCreateDatabase("yj_events.db", Context.MODE_PRIVATE, null);
			eventDb.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY AUTOINCREMENT, eventtype INTEGER,"
					+ " deviceId INTEGER, appId INTEGER, appVersion TEXT, channelId INTEGER, userId INTEGER, userRoleId TEXT,"
					+ " userLevel TEXT, networktype INTEGER, timestamp INTEGER, duration INTEGER, lasttime INTEGER, error TEXT,"
					+ " appstartddur INTEGER)");
		}
	}

	public static void saveEvent(EventRecord r) {
		String[] c = EventColumns.columnNames;
		ContentValues v = new ContentValues();
		v.put(c[1], r.eventType);
		v.put(c[2], r.deviceId);
		v.put(c[3], r.appId);
		v.put(c[4], r.appVersion);
		v.put(c[5], r.channelId);
		v.put(c[6], r.userId);
		v.put(c[7], r.userRoleId);
		v.put(c[8], r.userLevel);
		v.put(c[9], r.networkType);
		v.put(c[10], r.timestamp);
		v.put(c[11], r.duration);
		v.put(c[12], r.lastTime);
		v.put(c[13], r.error);
		v.put(c[14], r.appStartDuration);
		eventDb.insert("events", null, v);
	}

	/** All stored events (EventRecord), oldest first. */
	public static ArrayList loadEvents() {
		ArrayList list = new ArrayList();
		Cursor cur = eventDb.query("events", EventColumns.columnNames, null, null, null, null, "_id");
		try {
			while (cur.moveToNext()) {
				EventRecord r = new EventRecord();
				r.id = cur.getLong(0);
				r.eventType = cur.getInt(1);
				r.deviceId = cur.getLong(2);
				r.appId = cur.getLong(3);
				r.appVersion = cur.getString(4);
				r.channelId = cur.getLong(5);
				r.userId = cur.getLong(6);
				r.userRoleId = cur.getString(7);
				r.userLevel = cur.getString(8);
				r.networkType = cur.getInt(9);
				r.timestamp = cur.getLong(10);
				r.duration = cur.getLong(11);
				r.lastTime = cur.getInt(12);
				r.error = cur.getString(13);
				r.appStartDuration = cur.getLong(14);
				list.add(r);
			}
		} finally {
			cur.close();
		}
		return list;
	}

	public static void deleteEventsUpTo(long id) {
		eventDb.delete("events", "_id <= ?", new String[] {String.valueOf(id)});
	}

	public static boolean hasPendingEvents() {
		return DatabaseUtils.queryNumEntries(eventDb, "events") > 0;
	}

	public static String getStackTraceText(Throwable t) {
		StringWriter text = new StringWriter();
		t.printStackTrace(new PrintWriter(text));
		return text.toString();
	}

	/** The SIM country of a slot, or null. */
	public static String getCountryIso(int slot) {
		try {
			return DeviceHelper.telephony(slot).getSimCountryIso();
		} catch (Throwable t) {
			return null;
		}
	}
	// ---- end of event store ----

}
