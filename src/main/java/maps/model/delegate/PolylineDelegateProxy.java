/*
 * Client-side binder proxy for a remote polyline. Setters send their argument under a fixed code
 * via transactAndRecycle. Getters read one value from the transactForReply result and recycle it,
 * and getTag decodes its reply with HandleReader. The numbering differs from the polygon proxy:
 * code 7 sets color here but stroke width there.
 */
package maps.model.delegate;

import android.os.IBinder;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import proxy.RemoteStubBase;
import util.HandleReader;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class PolylineDelegateProxy extends RemoteStubBase implements PolylineDelegate {
    @Override // maps.model.delegate.PolylineDelegate
    public final IObjectWrapper getTag() {
        return HandleReader.read(transactForReply(obtain(), 28));
    }

    @Override // maps.model.delegate.PolylineDelegate
    public final void remove() {
        transactAndRecycle(obtain(), 1);
    }

    @Override // maps.model.delegate.PolylineDelegate
    public final void setColor(int color) {
        android.os.Parcel data = obtain();
        data.writeInt(color);
        // Color is written under code 7 and read back under code 8.
        transactAndRecycle(data, 7);
    }

    @Override // maps.model.delegate.PolylineDelegate
    public final void setWidth(float width) {
        android.os.Parcel data = obtain();
        data.writeFloat(width);
        // Width goes as a single float under code 5; there is no width getter.
        transactAndRecycle(data, 5);
    }

    @Override // maps.model.delegate.PolylineDelegate
    public final int getColor() {
        android.os.Parcel reply = transactForReply(obtain(), 8);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override // maps.model.delegate.PolylineDelegate
    public final void setZIndex(float zIndex) {
        android.os.Parcel data = obtain();
        data.writeFloat(zIndex);
        transactAndRecycle(data, 9);
    }

    @Override // maps.model.delegate.PolylineDelegate
    public final void setPoints(List list) {
        android.os.Parcel data = obtain();
        // Points travel as a typed list under code 3 and come back under code 4.
        data.writeTypedList(list);
        transactAndRecycle(data, 3);
    }

    @Override // maps.model.delegate.PolylineDelegate
    public final ArrayList getPoints() {
        android.os.Parcel reply = transactForReply(obtain(), 4);
        // createTypedArrayList rebuilds each element with LatLng.CREATOR and returns null if the
        // remote wrote a null list (size -1).
        ArrayList points = reply.createTypedArrayList(LatLng.CREATOR);
        reply.recycle();
        return points;
    }

    @Override // maps.model.delegate.PolylineDelegate
    public final void setItemList(ArrayList list) {
        android.os.Parcel data = obtain();
        // The item list uses the same typed-list encoding as the points, but its own code, 25.
        data.writeTypedList(list);
        transactAndRecycle(data, 25);
    }

    @Override // maps.model.delegate.PolylineDelegate
    public final void setClickable(boolean clickable) {
        android.os.Parcel data = obtain();
        // Booleans are int 1 or 0: clickable uses code 17 and geodesic uses code 13.
        data.writeInt(clickable ? 1 : 0);
        transactAndRecycle(data, 17);
    }

    @Override // maps.model.delegate.PolylineDelegate
    public final void setGeodesic(boolean geodesic) {
        android.os.Parcel data = obtain();
        data.writeInt(geodesic ? 1 : 0);
        transactAndRecycle(data, 13);
    }

    @Override // maps.model.delegate.PolylineDelegate
    public final boolean isEqualTo(PolylineDelegate polylineDelegate) {
        android.os.Parcel data = obtain();
        ParcelHelper.writeStrongInterface(data, polylineDelegate);
        // Another polyline is compared under code 15, and a nonzero reply means equal.
        android.os.Parcel reply = transactForReply(data, 15);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override // maps.model.delegate.PolylineDelegate
    public final void setPatterns(IObjectWrapper patterns) {
        android.os.Parcel data = obtain();
        // Patterns go as a wrapped object under code 27, the code the polygon proxy uses for its
        // tag.
        ParcelHelper.writeStrongInterface(data, patterns);
        transactAndRecycle(data, 27);
    }

    public PolylineDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IPolylineDelegate", 4);
    }
}
