/*
 * Wraps a remote binder and its interface descriptor for making calls. A request comes from
 * obtainRequest, which already holds the interface token, and goes to transact or transactOneway,
 * whose finally block recycles it, so callers must not touch the data parcel after sending.
 */
package app.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    // sends the given transaction code as a one-way call
    public final void transactOneway(int what, Parcel data) throws RemoteException {
        try {
            // Passing null for the reply is allowed because a one-way call returns at once without
            // waiting for the remote side.
            binder.transact(what, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    /**
     * The caller owns the returned reply, positioned after readException, and must recycle it; a
     * RuntimeException, including one rethrown by readException from the remote side, recycles the
     * reply here before propagating.
     */
    public final Parcel transact(int what, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(what, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    public final Parcel obtainRequest() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public RemoteProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
