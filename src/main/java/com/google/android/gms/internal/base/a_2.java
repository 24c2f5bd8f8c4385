/*
 * Client-side proxy over a remote IBinder. A caller gets a request Parcel from f(), which is
 * already stamped with the interface descriptor, fills it, and then passes it to one of three
 * senders: h (two-way, returns the reply), k (two-way, reply read for exceptions then dropped) or
 * N0 (one-way). Each sender recycles the request Parcel, so the caller must not touch it
 * afterwards.
 */
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class a_2 implements IInterface {
    public final IBinder a;
    public final String b;

    public final Parcel f() {
        Parcel re = Parcel.obtain();
        re.writeInterfaceToken(b);
        return re;
    }
    /**
     * The failed flag stays true until readException passes. The finally block therefore recycles
     * param only on the error paths, and the recycle after the try handles success, so param is
     * recycled exactly once either way. The caller owns the returned reply and must recycle it.
     */
    public final Parcel h(int code, Parcel param) throws RemoteException {
        Parcel result = Parcel.obtain();
        boolean failed = false;

        Parcel reply;
        try {
            failed = true;
            this.a.transact(code, param, result, 0);
            result.readException();
            failed = false;
        } catch (RuntimeException e) {
            result.recycle();
            throw e;
        } finally {
            if(failed) {
                param.recycle();
            }
        }

        param.recycle();
        reply = result;
        return reply;
    }

    public final void k(int code, Parcel param) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            this.a.transact(code, param, reply, 0);
            reply.readException();
        } finally {
            param.recycle();
            reply.recycle();
        }

    }

    // One-way call, no reply is read
    public final void N0(int code, Parcel param) throws RemoteException {
        try {
            this.a.transact(code, param, null, 1);
        } finally {
            param.recycle();
        }

    }

    public final IBinder asBinder() {
        return this.a;
    }

    public a_2(IBinder remote, String descriptor) {
        this.a = remote;
        this.b = descriptor;
    }
}
