// Stand-in for the Maps SDK's internal binder stub base (com.google.android.gms.internal.maps, obfuscated in play-services-maps).
package stub;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ParcelableStubBase extends Binder implements IInterface {
    public ParcelableStubBase(String descriptor, int kind) {
        if (descriptor != null) {
            attachInterface(this, descriptor);
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** Handles one call; false leaves it to Binder. */
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > FIRST_CALL_TRANSACTION - 1 && code <= LAST_CALL_TRANSACTION) {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data, reply, flags) || super.onTransact(code, data, reply, flags);
    }
}
