/*
 * Abstract local-side marker base that also converts raw binders into MarkerDelegate objects.
 */
package maps.model.delegate;

import android.os.IBinder;
import android.os.IInterface;

import stub.ParcelableStubBase;

public abstract class MarkerDelegateStub extends ParcelableStubBase implements MarkerDelegate {
    protected MarkerDelegateStub() {
        super("com.google.android.gms.maps.model.internal.IMarkerDelegate", 0);
    }

    public static MarkerDelegate asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface yields the local object when the binder lives in this process. If
        // that object is a MarkerDelegate it is used directly; otherwise calls go through a new
        // proxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        return queryLocalInterface instanceof MarkerDelegate ? (MarkerDelegate) queryLocalInterface : new MarkerDelegateProxy(iBinder);
    }
}
