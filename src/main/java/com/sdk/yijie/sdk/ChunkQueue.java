/*
 * Collects ChunkBase objects in insertion order and indexes them by chunk type, so getChunk can
 * find one by type. A later chunk of the same type replaces the earlier one in the index, while
 * both stay in the list. The class also carries the same reflective app-op check as ChunkBase,
 * plus a cursor that is only stored.
 */
package com.sdk.yijie.sdk;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

public class ChunkQueue {
	private List chunks;
	private SparseArray chunksByType;
	private int cursor;
	
	public ChunkQueue() {
		this.chunks = new LinkedList();
		this.chunksByType = new SparseArray();
	}

    @TargetApi(Build.VERSION_CODES.KITKAT)
    static boolean checkOpPermission(Context context, int op) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
			try {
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

	public void setCursor(final int cursor) {
		this.cursor = cursor;
	}
	
	public void addChunk(final ChunkBase chunk) {
		this.chunks.add(chunk);
		this.chunksByType.put(chunk.getChunkType(), chunk);
	}
	
	public ChunkBase getChunk(final int chunkType) {
		// Returns null when no chunk of that type has been added.
		return (ChunkBase) this.chunksByType.get(chunkType);
	}
}
