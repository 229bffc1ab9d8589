package com.sdk.yijie.sdk;

/**
 * A sub-account of the logged-in account: its name and id, with no checks on either.
 */
public final class SubAccount {
	public String name;
	public long id;
}
