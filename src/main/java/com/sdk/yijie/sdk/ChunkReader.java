package com.sdk.yijie.sdk;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.util.Log;

import com.sdk.code.YJSDK;

import java.lang.reflect.Method;

/**
 * Reads tagged fields from an encoded string.
 */
public class ChunkReader {
	private long startTime = 0;
	public int type;
	public long value;
	private long lastTime = 0;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    static boolean checkOpPermission(Context context, int op) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			AppOpsManager manger = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
			try {
				Method dispatchMethod = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
				int mode = (Integer) dispatchMethod.invoke(manger, op, Binder.getCallingUid(), context.getPackageName());  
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
	 * Tags 1 to 4 skip 2 bytes before their value. Any other tag returns false, so the caller
	 * skips it using its length prefix.
	 */
	public boolean readField(final ByteReader codecIn, final int tag) {
		boolean result = true;
		switch (tag) {
		case 1:
			codecIn.skip(2);
			this.startTime = codecIn.readLong();
			break;
		case 2:
			codecIn.skip(2);
			this.type = codecIn.readInt();
			break;
		case 3:
			codecIn.skip(2);
			this.lastTime = codecIn.readLong();
			break;
		case 4:
			codecIn.skip(2);
			this.value = codecIn.readLong();
			break;

		default:
			result = false;
			break;
		}

		return result;
	}

	/**
	 * Layout after decoding: int version, then a YJDecode body holding header length, header, body
	 * length, magic int, tag count and tagged fields. Any mismatch returns false.
	 */
	public boolean parseFromString(String fdata) {
		boolean result = false;
		byte[] data = TextCodec.decode(fdata);
		ByteReader codec = new ByteReader(data);
		int version = codec.readInt();
		byte[] records = codec.readBytes(codec.remaining());
		byte[] body = YJSDK.YJDecode(records);
		codec = new ByteReader(body, version);
		int headerLength = codec.readCompactInt();
		// The header must leave at least one byte for the body length.
		if (headerLength >= 0 && headerLength < codec.remaining()) {
			byte[] headBuffer = new byte[headerLength];
			codec.read(headBuffer, 0, headerLength);
			int bodyLength = codec.readCompactInt();
			// The body length must equal exactly the bytes left, so extra trailing bytes fail.
			if (bodyLength > 0 && bodyLength == codec.remaining()) {
				// An empty header is rejected.
				if (headerLength != 0) {
					int magicNumber = codec.readInt();
					// The magic value must match exactly.
					if (magicNumber == -89828151) {
						int allTagCount = codec.readCompactInt();
						for (int i = 0; i < allTagCount; i++) {
							// Stops early if the data ends before the declared tag count is
							// reached.
							if (codec.reachedEnd) {
								break;
							}
							int tag = codec.readCompactInt();
							boolean isKnowTag = readField(codec, tag);
							if (!isKnowTag) {
								int fieldLength = codec.readCompactInt();
								codec.skip(fieldLength);
							}
						}
						// True unless the reader has reached its end with nothing remaining.
						// Fields already read are kept either way.
						if (!codec.reachedEnd || codec.remaining() > 0) {
							result = true;
						}
					}
				}
			}
		}
		return result;
	}
}
