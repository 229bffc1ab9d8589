/*
 * Client side of a Binder interface for showing, hiding and querying a floating view. Each call
 * packs the interface token into a parcel, runs a synchronous transaction with its own code and
 * reads back any remote exception. The codes 1, 2 and 3 and the token string must match what the
 * remote service expects.
 */
package com.sdk.yijie.sdk;

import android.os.IBinder;
import android.os.Parcel;

import com.sdk.usercenter.buoy.ISFService;

final class FloatingServiceProxy implements ISFService {
	private IBinder binder;
	
	FloatingServiceProxy(IBinder iBinder) {
        binder = iBinder;
    }
	
	@Override
	public final IBinder asBinder() {
        return binder;
    }
	
	@Override
	public final void showFloatingView() {
		Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sdk.usercenter.buoy.ISFService");
            // Flags 0 makes the call block until the reply parcel is filled.
            binder.transact(1, data, reply, 0);
            reply.readException();
        } catch (Throwable e) {
        	throw rethrowUnchecked(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
	
	@Override
	public final void hideFloatingView() {
		Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sdk.usercenter.buoy.ISFService");
            binder.transact(2, data, reply, 0);
            reply.readException();
        } catch (Throwable e) {
        	throw rethrowUnchecked(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
	
	@Override
	public final boolean isFloatOpen() {
		Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sdk.usercenter.buoy.ISFService");
            binder.transact(3, data, reply, 0);
            reply.readException();
            // Any nonzero int in the reply means the view is open.
            if (0 != reply.readInt()) {
            	return true;
            }
            return false;
        } catch (Throwable e) {
        	throw rethrowUnchecked(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

	// Rethrows any throwable, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// T is inferred as RuntimeException at each call site, so checked exceptions pass without
		// a throws clause. Callers write throw before the call so that the compiler sees the
		// branch end.
		throw (T) thrown;
	}
}
