package com.sdk.yijie.sdk;

import android.content.Context;

import java.util.ArrayList;

/**
 * Entry point of every server call. requestType is a bit mask of the identity packets sent before
 * the command's own packet: 1 device info, 2 app and session info, 4 the current pay order.
 */
public class HttpRequester {
	public void send(Context context, int requestType, boolean raw, BaseRequest params, int requestCmd,
			int responseCmd, ResponseCallback callback) {
		params.setType(requestCmd);
		ArrayList<Packet> packets = new ArrayList<Packet>();
		if ((requestType & 1) != 0) {
			DeviceInfoRequest device = new DeviceInfoRequest();
			device.build();
			packets.add(device);
		}
		if ((requestType & 2) != 0) {
			packets.add(new AppInfoRequest());
		}
		if ((requestType & 4) != 0) {
			packets.add(new SessionInfoRequest());
		}
		packets.add(params);
		// PacketSender keeps per-call state and its reply buffer, so each call takes a new one.
		new PacketSender().sendEvents(context, raw, packets, requestCmd, responseCmd, callback);
	}

	public void request(Context context, int requestType, boolean raw, BaseRequest params, int requestCmd,
			int responseCmd, ResponseCallback callback) {
		send(context, requestType, raw, params, requestCmd, responseCmd, callback);
	}
}
