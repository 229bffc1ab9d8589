package com.sdk.yijie.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.math.BigInteger;

/**
 * Device, SIM and app facts for the statistics path. Values the system refuses (no permission, no
 * SIM, older API) come back as null or 0.
 */
public final class DeviceHelper {

	public static Context getContext() {
		return SdkUtils.getContext();
	}

	/** The manager of a SIM slot; slot 0 is the default one. */
	static TelephonyManager telephony(int slot) {
		TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
		if (slot > 0) {
			tm = tm.createForSubscriptionId(SubscriptionManager.from(getContext())
					.getActiveSubscriptionInfoForSimSlotIndex(slot).getSubscriptionId());
		}
		return tm;
	}

	/** TelephonyManager.SIM_STATE_* of the slot; 5 is ready. */
	public static int getSimState(int slot) {
		try {
			return telephony(0).getSimState(slot);
		} catch (Throwable t) {
			return TelephonyManager.SIM_STATE_UNKNOWN;
		}
	}

	public static String getImsi(int slot) {
		try {
			return telephony(slot).getSubscriberId();
		} catch (Throwable t) {
			return null;
		}
	}

	public static String getSimOperator(int slot) {
		try {
			return telephony(slot).getSimOperator();
		} catch (Throwable t) {
			return null;
		}
	}

	public static String getDeviceId(int slot) {
		try {
			return telephony(0).getImei(slot);
		} catch (Throwable t) {
			return null;
		}
	}

	/** The Android id (hex) as a number for event rows; 0 when there is none. */
	public static long getDeviceNumber() {
		try {
			return new BigInteger(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID), 16).longValue();
		} catch (Throwable t) {
			return 0;
		}
	}

	/** ConnectivityManager.TYPE_* of the active network, -1 when there is none. */
	public static int getNetworkType() {
		try {
			NetworkInfo info = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			return info == null ? -1 : info.getType();
		} catch (Throwable t) {
			return -1;
		}
	}

	public static String getAppVersion() {
		try {
			PackageInfo info = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
			return info.versionName;
		} catch (Throwable t) {
			return "";
		}
	}

	/** A numeric setting such as the app key or channel as a number; 0 when it is not one. */
	public static long toNumber(String value) {
		try {
			return Long.parseLong(value.trim());
		} catch (Throwable t) {
			return 0;
		}
	}

	/** After a failed statistics upload the next one goes to the backup address. */
	public static void setUseBackup(boolean useBackup) {
		if (useBackup) {
			ServerConfig.STATISTIC_URL = ServerConfig.STATISTIC_BACKUP_URL;
		}
	}

	public static void log(String msg) {
		SdkLog.log(msg);
	}

	public static void logError(Throwable t) {
		SdkLog.logError(t);
	}
}
