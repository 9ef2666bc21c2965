/*
 * Client-side binder proxy for a remote ground overlay. Each call sends a parcel under a fixed
 * code, and getters read one value before recycling the reply.
 */
package maps.model.delegate;

import android.os.IBinder;

import proxy.RemoteStubBase;

public final class GroundOverlayDelegateProxy extends RemoteStubBase implements GroundOverlayDelegate {
    @Override // maps.model.delegate.GroundOverlayDelegate
    public final void remove() {
        transactAndRecycle(obtain(), 1);
    }

    @Override // maps.model.delegate.GroundOverlayDelegate
    public final void clearImage() {
        android.os.Parcel data = obtain();
        // Unlike remove, clearImage carries an argument: a single int 0 under code 15.
        data.writeInt(0);
        transactAndRecycle(data, 15);
    }

    @Override // maps.model.delegate.GroundOverlayDelegate
    public final float getZIndex() {
        android.os.Parcel reply = transactForReply(obtain(), 14);
        // The z-index comes back as a float and is read before the reply is recycled.
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }

    @Override // maps.model.delegate.GroundOverlayDelegate
    public final boolean isEqualTo(GroundOverlayDelegate groundOverlayDelegate) {
        android.os.Parcel data = obtain();
        ParcelHelper.writeStrongInterface(data, groundOverlayDelegate);
        android.os.Parcel reply = transactForReply(data, 19);
        // Equality is any nonzero int in the code-19 reply.
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    public GroundOverlayDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IGroundOverlayDelegate", 4);
    }
}
