package com.sdk.yijie.sdk;

public final class SessionInfoRequest extends BaseRequest {
	private static final int REQUEST_TYPE = ApiCommands.CMD_36;
	
	public SessionInfoRequest() {
		super(REQUEST_TYPE);
		ByteWriter writer = getWriter();
		// The write order is the payload layout. Product price and red envelope id are narrowed to int,
		// which drops their high bits.
		writer.write(System.currentTimeMillis());
        writer.write(SdkConfig.getProductName());
        writer.write((int) SdkConfig.getProductPrice());
        writer.write(AppInfo.getUserId());
        writer.write(AppInfo.getChannelId());
        writer.write(SdkConfig.getOrderId());
        writer.write(SdkConfig.getCallbackUrl());
        // The platform is sent as a single byte.
        writer.writeByte(SdkConfig.getPayKind());
        writer.write(SdkConfig.getCallbackInfo());
        writer.write(SdkConfig.getInitTime());
        writer.write((int)SdkConfig.getRedEnvelopeId());
    }
}
