/*
 * Binder interface for showing or hiding the floating button and asking whether it is open.
 */
package com.sdk.usercenter.buoy;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The floating-button service's binder interface (descriptor "com.sdk.usercenter.buoy.ISFService").
 */
public interface ISFService extends IInterface {
	void showFloatingView() throws RemoteException;

	void hideFloatingView() throws RemoteException;

	boolean isFloatOpen() throws RemoteException;
}
