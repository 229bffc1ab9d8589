/*
 * Hashes a string to lower-case MD5 hex; if the algorithm is unavailable, it throws
 * IllegalStateException.
 */
package com.sdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
	/** Lower-case hex MD5 of the UTF-8 bytes. */
	public static String MD5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				// b & 0xFF maps the signed byte into 0..255, so -1 prints as ff.
				hex.append(String.format("%02x", b & 0xFF));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
