/*
 * Client-side binder proxy for a remote tile overlay. Setters send one value under a fixed code,
 * and getters read one int from the reply before recycling it.
 */
package maps.model.delegate;

import android.os.IBinder;

import proxy.RemoteStubBase;

public final class TileOverlayDelegateProxy extends RemoteStubBase implements TileOverlayDelegate {
    @Override // maps.model.delegate.TileOverlayDelegate
    public final void remove() {
        transactAndRecycle(obtain(), 1);
    }

    @Override // maps.model.delegate.TileOverlayDelegate
    public final void setFadeIn(boolean fadeIn) {
        android.os.Parcel data = obtain();
        // Fade-in is sent as int 1 or 0 under code 10.
        data.writeInt(fadeIn ? 1 : 0);
        transactAndRecycle(data, 10);
    }

    @Override // maps.model.delegate.TileOverlayDelegate
    public final void setTransparency(float transparency) {
        android.os.Parcel data = obtain();
        // Transparency goes as a float under code 12, and no range check happens here.
        data.writeFloat(transparency);
        transactAndRecycle(data, 12);
    }

    @Override // maps.model.delegate.TileOverlayDelegate
    public final int getTileSize() {
        // The tile size comes back as one int from code 9.
        android.os.Parcel reply = transactForReply(obtain(), 9);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override // maps.model.delegate.TileOverlayDelegate
    public final boolean isEqualTo(TileOverlayDelegate tileOverlayDelegate) {
        android.os.Parcel data = obtain();
        ParcelHelper.writeStrongInterface(data, tileOverlayDelegate);
        // Equality uses code 8 here, and any nonzero reply int means equal.
        android.os.Parcel reply = transactForReply(data, 8);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    public TileOverlayDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.ITileOverlayDelegate", 4);
    }
}
