// Stand-in for play-services-location's internal binder stub base (com.google.android.gms.internal.location, obfuscated there).
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {
    public RemoteStub(String descriptor, int kind) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** Handles one call; false leaves it to Binder. */
    public boolean dispatchCall(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > FIRST_CALL_TRANSACTION - 1 && code <= LAST_CALL_TRANSACTION) {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchCall(code, data, reply, flags) || super.onTransact(code, data, reply, flags);
    }
}
