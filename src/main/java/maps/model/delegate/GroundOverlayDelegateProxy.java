package maps.model.delegate;

import android.os.IBinder;

import proxy.RemoteStubBase;

/**
 * Client proxy for a remote ground overlay.
 */
public final class GroundOverlayDelegateProxy extends RemoteStubBase implements GroundOverlayDelegate {
    @Override // maps.model.delegate.GroundOverlayDelegate
    public final void remove() {
        transactAndRecycle(obtain(), 1);
    }

    @Override // maps.model.delegate.GroundOverlayDelegate
    public final void clearImage() {
        android.os.Parcel obtain = obtain();
        int classMarker = ParcelHelper.CLASS_MARKER;
        // Always writes 0.
        obtain.writeInt(0);
        transactAndRecycle(obtain, 15);
    }

    @Override // maps.model.delegate.GroundOverlayDelegate
    public final float getZIndex() {
        android.os.Parcel obtainAndReadInterface = obtainAndReadInterface(obtain(), 14);
        float readFloat = obtainAndReadInterface.readFloat();
        obtainAndReadInterface.recycle();
        return readFloat;
    }

    @Override // maps.model.delegate.GroundOverlayDelegate
    public final boolean isEqualTo(GroundOverlayDelegate groundOverlayDelegate) {
        android.os.Parcel obtain = obtain();
        // The other overlay is sent as a binder for an identity check.
        ParcelHelper.writeStrongInterface(obtain, groundOverlayDelegate);
        android.os.Parcel obtainAndReadInterface = obtainAndReadInterface(obtain, 19);
        boolean result = obtainAndReadInterface.readInt() != 0;
        obtainAndReadInterface.recycle();
        return result;
    }

    public GroundOverlayDelegateProxy(IBinder iBinder) {
        // The descriptor must match the remote interface name.
        super(iBinder, "com.google.android.gms.maps.model.internal.IGroundOverlayDelegate", 4);
    }
}
