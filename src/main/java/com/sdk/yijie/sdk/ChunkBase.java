/*
 * Base type for protocol chunks, each tagged with an int type that is fixed at construction and
 * read through getChunkType; ChunkQueue indexes chunks by that value. The class also holds static
 * helpers that read the MIUI version from a system property, check an app-op through AppOpsManager
 * by reflection, and test whether any activity resolves an intent.
 */
package com.sdk.yijie.sdk;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.List;

public class ChunkBase{
	private int chunkType;

    /**
     * Get MIUI ROM version code, if not, return -1
     *
     * @return miui version code, if not miui, return -1
     */
    public static int getMiuiVersion() {
        String version = ResourceHelper.getSystemProperty("ro.miui.ui.version.name");
        if (version != null) {
            try {
                // The first character is dropped before parsing, so "V12" gives 12. An empty or
                // non-numeric value throws, is logged, and falls through to -1.
                return Integer.parseInt(version.substring(1));
            } catch (Exception e) {
                SdkLog.log("get miui version code error, version : " + version);
                SdkLog.log(Log.getStackTraceString(e));
            }
        }
        return -1;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    static boolean checkOpPermission(Context context, int op) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
			try {
				// checkOp is looked up by reflection and called with the calling UID and this
				// package. Any reflection or security failure is logged and gives false, as do
				// modes other than MODE_ALLOWED and API levels below 19.
				Method checkOpMethod = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
				int mode = (Integer) checkOpMethod.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());  
				if(mode == AppOpsManager.MODE_ALLOWED) {
					return true;
				};
			}catch(Exception e) {
				SdkLog.log( Log.getStackTraceString(e));
			}
        } else {
        	SdkLog.log( "Below API 19 cannot invoke!");
        }
		return false;
	}

    static boolean isIntentAvailable(final Intent intent, final Context context) {
        if (intent != null) {
            final PackageManager manager = context.getPackageManager();
            // MATCH_DEFAULT_ONLY counts only activities that accept the default category; a null
            // intent skips the query and returns false.
            final List activities = manager.queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            if (activities.size() > 0) {
                return true;
            }
        }
        return false;
    }

    public ChunkBase(final int chunkType) {
        this.chunkType = chunkType;
    }
    
    public int getChunkType() {
        return this.chunkType;
    }
}
