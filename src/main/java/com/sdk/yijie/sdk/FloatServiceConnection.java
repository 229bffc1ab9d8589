/*
 * Keeps YJSdkManager.floatService in step with the bound service. It is set from the binder on
 * connect and cleared to null on disconnect, so a null check tells callers whether the service is
 * bound.
 */
package com.sdk.yijie.sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class FloatServiceConnection implements ServiceConnection {
	private YJSdkManager owner;

	FloatServiceConnection(YJSdkManager sdk) {
		this.owner = sdk;
	}

	public final void onServiceDisconnected(ComponentName name) {
		this.owner.floatService = null;
	}

	public final void onServiceConnected(ComponentName name, IBinder service) {
		this.owner.floatService = FloatServiceStub
				.asInterface(service);
	}
}
