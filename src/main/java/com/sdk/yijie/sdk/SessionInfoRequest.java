package com.sdk.yijie.sdk;

public final class SessionInfoRequest extends BaseRequest {
	private static final int REQUEST_TYPE = ApiCommands.CMD_36;
	
	public SessionInfoRequest() {
		super(REQUEST_TYPE);
		ByteWriter writer = getWriter();
		// The write order is the payload layout. User id and last event time are narrowed to int,
		// which drops their high bits.
		writer.write(System.currentTimeMillis());
        writer.write(SdkConfig.getAppId());
        writer.write((int) SdkConfig.getUserId());
        writer.write(AppInfo.getUserId());
        writer.write(AppInfo.getChannelId());
        writer.write(SdkConfig.getDeviceId());
        writer.write(SdkConfig.getChannelId());
        // The platform is sent as a single byte.
        writer.writeByte(SdkConfig.getPlatform());
        writer.write(SdkConfig.getAppVersion());
        writer.write(SdkConfig.getInitTime());
        writer.write((int)SdkConfig.getLastEventTime());
    }
}
