/*
 * Exception whose toString returns its private message field instead of the default form.
 */
package com.sdk.yijie.sdk;

public final class SdkException extends Exception {
	private String message = "";
    
	@Override
	public final String toString() {
		return message;
	}
}
