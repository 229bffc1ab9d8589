package com.sdk.yijie.sdk;

/**
 * Empty statistics packet telling the server that the SIM or device ids changed.
 */
public class DeviceResetChunk extends BaseRequest {
	public DeviceResetChunk() {
		super(0);
	}
}
