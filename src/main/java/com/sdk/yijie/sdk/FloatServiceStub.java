/*
 * Server side of the ISFService binder interface: a subclass supplies showFloatingView,
 * hideFloatingView and isFloatOpen, and onTransact routes incoming codes to them. asInterface
 * turns a binder from the service connection into an ISFService for the client.
 */
package com.sdk.yijie.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.sdk.usercenter.buoy.ISFService;

public abstract class FloatServiceStub extends Binder implements
		ISFService {

	public FloatServiceStub() {
		// Registers this object under the descriptor, so queryLocalInterface finds it within the
		// same process.
		this.attachInterface(this, "com.sdk.usercenter.buoy.ISFService");
	}

	public static ISFService asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		// Callers in the same process get the stub itself; others get a FloatingServiceProxy wrapping
		// the binder.
		IInterface iInterface = binder.queryLocalInterface("com.sdk.usercenter.buoy.ISFService");
		if (((iInterface != null) && (iInterface instanceof ISFService))) {
			return (ISFService) iInterface;
		}
		return new FloatingServiceProxy(binder);
	}

	public IBinder asBinder() {
		return this;
	}

	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		boolean handled = false;
		// Codes 1, 2 and 3 call show, hide and isFloatOpen after checking the descriptor. The
		// boolean is written back as an int, 1 for true, and unknown codes go to Binder.
		switch (code) {
		case 1:
			data.enforceInterface("com.sdk.usercenter.buoy.ISFService");
			showFloatingView();
			reply.writeNoException();
			handled = true;
			break;
		case 2:
			data.enforceInterface("com.sdk.usercenter.buoy.ISFService");
			hideFloatingView();
			reply.writeNoException();
			handled = true;
			break;
		case 3:
			data.enforceInterface("com.sdk.usercenter.buoy.ISFService");
			boolean isFloatOpen = isFloatOpen();
			reply.writeNoException();
			reply.writeInt(isFloatOpen ? 1 : 0);
			handled = true;
			break;
		case IBinder.INTERFACE_TRANSACTION:
			reply.writeString("com.sdk.usercenter.buoy.ISFService");
			handled = true;
			break;
		default:
			handled = super.onTransact(code, data, reply, flags);
			break;
		}
		return handled;
	}

}
