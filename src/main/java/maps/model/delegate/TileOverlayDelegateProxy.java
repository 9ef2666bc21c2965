package maps.model.delegate;

import android.os.IBinder;

import proxy.RemoteStubBase;

/**
 * Client proxy for a remote tile overlay.
 */
public final class TileOverlayDelegateProxy extends RemoteStubBase implements TileOverlayDelegate {
    @Override // maps.model.delegate.TileOverlayDelegate
    public final void remove() {
        transactAndRecycle(obtain(), 1);
    }

    @Override // maps.model.delegate.TileOverlayDelegate
    public final void setFadeIn(boolean z) {
        android.os.Parcel obtain = obtain();
        int classMarker = ParcelHelper.CLASS_MARKER;
        // Sent as int 1 or 0.
        obtain.writeInt(z ? 1 : 0);
        transactAndRecycle(obtain, 10);
    }

    @Override // maps.model.delegate.TileOverlayDelegate
    public final void setTransparency(float transparency) {
        android.os.Parcel obtain = obtain();
        obtain.writeFloat(transparency);
        transactAndRecycle(obtain, 12);
    }

    @Override // maps.model.delegate.TileOverlayDelegate
    public final int getTileSize() {
        // The int reply is read before the parcel is recycled.
        android.os.Parcel obtainAndReadInterface = obtainAndReadInterface(obtain(), 9);
        int readInt = obtainAndReadInterface.readInt();
        obtainAndReadInterface.recycle();
        return readInt;
    }

    @Override // maps.model.delegate.TileOverlayDelegate
    public final boolean isEqualTo(TileOverlayDelegate tileOverlayDelegate) {
        android.os.Parcel obtain = obtain();
        // The other overlay is sent as a binder for an identity check on the remote side.
        ParcelHelper.writeStrongInterface(obtain, tileOverlayDelegate);
        android.os.Parcel obtainAndReadInterface = obtainAndReadInterface(obtain, 8);
        boolean result = obtainAndReadInterface.readInt() != 0;
        obtainAndReadInterface.recycle();
        return result;
    }

    public TileOverlayDelegateProxy(IBinder iBinder) {
        // The descriptor must match the remote interface name.
        super(iBinder, "com.google.android.gms.maps.model.internal.ITileOverlayDelegate", 4);
    }
}
