package com.sdk.yijie.sdk;

import com.sdk.utils.MD5Util;

/**
 * Register by user name: string account, string MD5(password), like LoginRequest.
 */
public final class UsernameRegisterRequest extends BaseRequest {
	public UsernameRegisterRequest(String account, String password) {
		super(ApiCommands.usernameRegister);
		getWriter().writeString(account);
		getWriter().writeString(MD5Util.MD5(password));
	}
}
