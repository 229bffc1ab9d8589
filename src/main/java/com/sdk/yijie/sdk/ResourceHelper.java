/*
 * Static helpers used across the SDK: running an HttpRequest inline or on a new thread, looking up
 * app resources by name, reading system properties by reflection to tell ROM families apart, and a
 * small SQLite event store. Every store method uses the one static handle that openEventStore
 * sets, so openEventStore must run before saveEvent, loadEvents, deleteEventsUpTo or
 * hasPendingEvents. Rows come back in _id order, and _id only grows, so deleting up to the last
 * _id of a loaded batch removes that batch and leaves newer rows.
 */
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
	// ---- HTTP client ----
	/** Runs the request on a worker thread (inline when async is false); the reply comes through its listener. */
	public Object execute(HttpRequest task, boolean async) {
		// With async true the request runs on a new thread named "HttpRequest" and execute returns
		// at once; with false the whole request runs on the caller's thread before execute
		// returns.
		if (async) {
			new Thread(task, "HttpRequest").start();
		} else {
			task.run();
		}
		// The same task object is returned in both cases, typed as Object.
		return task;
	}

	// ---- resources by name, system properties, ROM checks ----
	private static int getResId(Context context, String name, String type) {
		// getIdentifier gives 0 for a name with no resource of that type in the app's package; the
		// callers below pass the id on unchecked, so getString and getDrawable then throw
		// Resources.NotFoundException.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getLayoutId(Context context, String name) {
		return getResId(context, name, "layout");
	}

	/**
	 * Returns exactly what getLayoutId returns.
	 */
	public static int getLayout(Context context, String name) {
		return getLayoutId(context, name);
	}

	public static int getId(Context context, String name) {
		return getResId(context, name, "id");
	}

	public static int getStyleId(Context context, String name) {
		return getResId(context, name, "style");
	}

	/**
	 * Returns exactly what getStyleId returns.
	 */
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
		// The id is resolved in the context's package, but the search covers only the subtree
		// under parent.
		return parent.findViewById(getId(context, name));
	}

	/** A system property, null when it is not set or cannot be read. */
	public static String getSystemProperty(String key) {
		try {
			// android.os.SystemProperties is not public SDK API, so it is reached by reflection; a
			// missing class or method, or a failed invoke, lands in the catch and gives null.
			String value = (String) Class.forName("android.os.SystemProperties")
					.getMethod("get", String.class).invoke(null, key);
			// An empty value is mapped to null too, so the ROM checks below treat unset and empty
			// properties alike.
			return value == null || value.length() == 0 ? null : value;
		} catch (Exception e) {
			return null;
		}
	}

	/** MIUI. */
	public static boolean isMiui() {
		// Only presence is tested: any non-empty value counts.
		return getSystemProperty("ro.miui.ui.version.name") != null;
	}

	/** EMUI: the overlay grant is read from AppOps, without a prompt of its own. */
	public static boolean isEmui() {
		return getSystemProperty("ro.build.version.emui") != null;
	}

	/** Flyme. */
	public static boolean isFlyme() {
		// Case-sensitive substring match on the display build string.
		return android.os.Build.DISPLAY != null && android.os.Build.DISPLAY.contains("Flyme");
	}

	/** 360 OS. */
	public static boolean isQiku() {
		// Case-sensitive substring match on the manufacturer.
		return android.os.Build.MANUFACTURER != null && android.os.Build.MANUFACTURER.contains("QiKU");
	}

	/** ColorOS. */
	public static boolean isColorOs() {
		return getSystemProperty("ro.build.version.opporom") != null;
	}
	// ---- end of resources ----

	// ---- event store: one table with the columns EventColumns names ----
	private static SQLiteDatabase eventDb;

	/** Opens the event store in the app's databases (again only when the app's path changed). */
	public static synchronized void openEventStore(Context context) {
		// Opens on first use, or when the path this context gives for yj_events.db differs from
		// the open handle's path; a repeat call with the same app does nothing.
		if (eventDb == null || !context.getDatabasePath("yj_events.db").getPath().equals(eventDb.getPath())) {
			eventDb = context.openOrCreateDatabase("yj_events.db", Context.MODE_PRIVATE, null);
			// IF NOT EXISTS leaves an existing table and its rows untouched on reopen. saveEvent
			// and loadEvents both assume EventColumns.columnNames lists these 15 columns in this
			// order, with _id at index 0.
			eventDb.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY AUTOINCREMENT, eventtype INTEGER,"
					+ " deviceId INTEGER, appId INTEGER, appVersion TEXT, channelId INTEGER, userId INTEGER, userRoleId TEXT,"
					+ " userLevel TEXT, networktype INTEGER, timestamp INTEGER, duration INTEGER, lasttime INTEGER, error TEXT,"
					+ " appstartddur INTEGER)");
		}
	}

	public static void saveEvent(EventRecord record) {
		// Index 0 (_id) is left out, so SQLite assigns the next AUTOINCREMENT id.
		String[] columns = EventColumns.columnNames;
		ContentValues values = new ContentValues();
		values.put(columns[1], record.eventType);
		values.put(columns[2], record.deviceId);
		values.put(columns[3], record.appId);
		values.put(columns[4], record.appVersion);
		values.put(columns[5], record.channelId);
		values.put(columns[6], record.userId);
		values.put(columns[7], record.userRoleId);
		values.put(columns[8], record.userLevel);
		values.put(columns[9], record.networkType);
		values.put(columns[10], record.timestamp);
		values.put(columns[11], record.duration);
		values.put(columns[12], record.lastTime);
		values.put(columns[13], record.error);
		values.put(columns[14], record.appStartDuration);
		// SQLiteDatabase.insert reports a failed write by returning -1 rather than throwing.
		eventDb.insert("events", null, values);
	}

	/** All stored events (EventRecord), oldest first. */
	public static ArrayList loadEvents() {
		ArrayList list = new ArrayList();
		// The projection is columnNames, so cursor position i is columnNames[i], which the getters
		// below rely on; ordering by _id gives insertion order.
		Cursor cur = eventDb.query("events", EventColumns.columnNames, null, null, null, null, "_id");
		try {
			while (cur.moveToNext()) {
				EventRecord record = new EventRecord();
				record.id = cur.getLong(0);
				record.eventType = cur.getInt(1);
				record.deviceId = cur.getLong(2);
				record.appId = cur.getLong(3);
				record.appVersion = cur.getString(4);
				record.channelId = cur.getLong(5);
				record.userId = cur.getLong(6);
				record.userRoleId = cur.getString(7);
				record.userLevel = cur.getString(8);
				record.networkType = cur.getInt(9);
				record.timestamp = cur.getLong(10);
				record.duration = cur.getLong(11);
				record.lastTime = cur.getInt(12);
				record.error = cur.getString(13);
				record.appStartDuration = cur.getLong(14);
				list.add(record);
			}
		} finally {
			// The finally block closes the cursor even when reading a row throws.
			cur.close();
		}
		return list;
	}

	public static void deleteEventsUpTo(long id) {
		// Removes every row with _id at or below id; rows inserted after a loadEvents call have
		// larger ids and stay.
		eventDb.delete("events", "_id <= ?", new String[] {String.valueOf(id)});
	}

	public static boolean hasPendingEvents() {
		// queryNumEntries counts the table's rows.
		return DatabaseUtils.queryNumEntries(eventDb, "events") > 0;
	}

	public static String getStackTraceText(Throwable t) {
		StringWriter text = new StringWriter();
		// printStackTrace writes the full trace, caused-by chains included, into the in-memory
		// writer.
		t.printStackTrace(new PrintWriter(text));
		return text.toString();
	}

	/** The SIM country of a slot, or null. */
	public static String getCountryIso(int slot) {
		try {
			// Any Throwable from the slot lookup or the call gives null.
			return DeviceHelper.telephony(slot).getSimCountryIso();
		} catch (Throwable t) {
			return null;
		}
	}
	// ---- end of event store ----

}
