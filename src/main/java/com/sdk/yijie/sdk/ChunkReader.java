/*
 * Decodes a text-encoded, YJSDK-encoded record and fills startTime, type, lastTime and value from
 * tagged fields. parseFromString unwraps the text, reads a version int and decodes the remaining
 * bytes. It then checks the header and body lengths and a magic int, and walks tagCount tags: each
 * tag goes to readField, and unknown ones are skipped by their length. The class also has the same
 * reflective app-op check as ChunkBase.
 */
package com.sdk.yijie.sdk;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.util.Log;

import com.sdk.code.YJSDK;

import java.lang.reflect.Method;

public class ChunkReader {
	private long startTime = 0;
	public int type;
	public long value;
	private long lastTime = 0;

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

	/**
	 * Tags 1 to 4 skip two bytes and then read their value. Any other tag returns false, and the
	 * caller then reads a length and skips that many bytes.
	 */
	public boolean readField(final ByteReader reader, final int tag) {
		boolean result = true;
		switch (tag) {
		case 1:
			reader.skip(2);
			this.startTime = reader.readLong();
			break;
		case 2:
			reader.skip(2);
			this.type = reader.readInt();
			break;
		case 3:
			reader.skip(2);
			this.lastTime = reader.readLong();
			break;
		case 4:
			reader.skip(2);
			this.value = reader.readLong();
			break;

		default:
			result = false;
			break;
		}

		return result;
	}

	public boolean parseFromString(String encoded) {
		boolean result = false;
		ByteReader reader = new ByteReader(TextCodec.decode(encoded));
		int version = reader.readInt();
		byte[] encodedBody = reader.readBytes(reader.remaining());
		reader = new ByteReader(YJSDK.YJDecode(encodedBody), version);
		int headerLength = reader.readCompactInt();
		// The header must fit strictly inside the remaining data, and the body length must equal
		// exactly what is left after it. A zero-length header passes these checks but then leads
		// to false.
		if (headerLength >= 0 && headerLength < reader.remaining()) {
			byte[] headBuffer = new byte[headerLength];
			reader.read(headBuffer, 0, headerLength);
			int bodyLength = reader.readCompactInt();
			if (bodyLength > 0 && bodyLength == reader.remaining()) {
				if (headerLength != 0) {
					int magicNumber = reader.readInt();
					if (magicNumber == -89828151) {
						int tagCount = reader.readCompactInt();
						for (int i = 0; i < tagCount; i++) {
							// Stops early once the reader hits its end, so a tagCount larger than
							// the data cannot read past it.
							if (reader.reachedEnd) {
								break;
							}
							int tag = reader.readCompactInt();
							if (!readField(reader, tag)) {
								int fieldLength = reader.readCompactInt();
								reader.skip(fieldLength);
							}
						}
						if (!reader.reachedEnd || reader.remaining() > 0) {
							result = true;
						}
					}
				}
			}
		}
		return result;
	}
}
