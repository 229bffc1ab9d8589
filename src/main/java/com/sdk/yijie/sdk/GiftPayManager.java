/*
 * Lazily created singleton whose static fields hold the currency name, balance and pay rate,
 * filled in from the pay info reply.
 */
package com.sdk.yijie.sdk;

public final class GiftPayManager {
	public static String currencyName = "";
	public static long currencyBalance;
	public static int payRate;
	private static GiftPayManager instance = null;
	
	public synchronized static GiftPayManager getInstance() {
        if (instance == null) {
            instance = new GiftPayManager();
        }
        
        return instance;
    }
}
