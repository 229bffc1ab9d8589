package com.sdk.yijie.sdk;

import com.sdk.pay.YJPayListener;

/**
 * Holds the game's listener of the payment in progress; the pay screens hand it to PayManager.
 */
public final class PayCallbackHolder {
	private static PayCallbackHolder instance = null;
	public YJPayListener payListener;

	public synchronized static PayCallbackHolder getInstance() {
		if (instance == null) {
			instance = new PayCallbackHolder();
		}
		return instance;
	}
}
