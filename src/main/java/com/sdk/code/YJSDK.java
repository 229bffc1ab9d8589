package com.sdk.code;

import com.sdk.helper.YJSDKDispatcher;

/**
 * The request/reply body codec of the native library YJSdk. decode(encode(x)) equals x.
 */
public class YJSDK {
	static {
		// YJSDKDispatcher's static initializer loads the library; statistics can get here first.
		YJSDKDispatcher.getInstance();
	}

	public static native byte[] YJEncode(byte[] data);

	public static native byte[] YJDecode(byte[] data);
}
