package com.sdk.yijie.sdk;

import android.util.Base64;

/**
 * Base64 text to bytes; null or invalid text gives an empty array.
 */
public class TextCodec {
	public static byte[] decode(String text) {
		try {
			return Base64.decode(text, Base64.DEFAULT);
		} catch (Exception e) {
			return new byte[0];
		}
	}
}
