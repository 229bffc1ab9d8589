package com.sdk.yijie.sdk;

/**
 * Empty statistics packet telling the server that the SIM or device ids changed.
 */
public class DeviceResetRequest extends BaseRequest {
	public DeviceResetRequest() {
		super(0);
	}
}
