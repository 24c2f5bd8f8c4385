/*
 * Server-side binder base. It registers itself under the descriptor, so asBinder and local lookups
 * return this object. Incoming transactions are routed to N0, which subclasses override.
 */
package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class b_2 extends Binder implements IInterface {

    // Handles the transaction codes; subclasses provide the implementation
    public boolean N0(int code, Parcel param, Parcel result, int flags) throws RemoteException {
        throw null;
    }

    public final IBinder asBinder() {
        return this;
    }

    public b_2(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    public final boolean onTransact(int code, Parcel param, Parcel result, int flags) throws RemoteException {
        // Codes above 16777215 first go to Binder's own handling and reach N0 unchecked only if it
        // declines them. Lower codes must carry the matching interface token, or enforceInterface
        // throws.
        if(code > 16777215) {
            if(super.onTransact(code, param, result, flags)) {
                return true;
            }
        } else {
            param.enforceInterface(this.getInterfaceDescriptor());
        }
        return this.N0(code, param, result, flags);
    }
}
