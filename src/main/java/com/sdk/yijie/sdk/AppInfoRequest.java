/*
 * Builds the app info request payload in its constructor: a byte 2, then the app key, channel,
 * user id, session id and start time, in that order.
 */
package com.sdk.yijie.sdk;

public final class AppInfoRequest extends BaseRequest {
	private static final int REQUEST_TYPE = ApiCommands.CMD_2;
	
	public AppInfoRequest() {
		super(REQUEST_TYPE);
		ByteWriter byteWriter = getWriter();
        byteWriter.writeByte(2);
        byteWriter.write(SdkUtils.getAppKey());
        byteWriter.write(SdkUtils.getChannel());
        byteWriter.write(AppInfo.getUserId());
        byteWriter.write(AppInfo.getSessionId());
        byteWriter.write(AppInfo.getStartTime());
	}
}
