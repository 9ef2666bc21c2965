// Stand-in for the Maps SDK's internal binder proxy base (com.google.android.gms.internal.maps, obfuscated in play-services-maps).
package proxy;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

public class RemoteStubBase implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    public RemoteStubBase(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A request parcel that starts with the interface token. */
    protected final Parcel obtain() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends the request, recycles it and returns the reply after its exception header. */
    protected final Parcel transactForReply(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e instanceof RemoteException ? new RuntimeRemoteException((RemoteException) e) : (RuntimeException) e;
        } finally {
            data.recycle();
        }
    }

    /** Sends the request and drops the reply. */
    protected final void transactAndRecycle(Parcel data, int code) {
        transactForReply(data, code).recycle();
    }
}
