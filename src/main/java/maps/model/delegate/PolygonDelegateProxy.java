/*
 * Client-side binder proxy for a remote polygon. Each method sends a parcel from obtain() under
 * its own fixed code. Setters go through transactAndRecycle; getters go through transactForReply,
 * read one value and recycle the reply. Polygon and polyline proxies share some codes (remove 1,
 * setPoints 3, getTag 28) but differ elsewhere, so codes cannot be copied between them.
 */
package maps.model.delegate;

import android.os.IBinder;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import proxy.RemoteStubBase;
import util.HandleReader;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class PolygonDelegateProxy extends RemoteStubBase implements PolygonDelegate {
    @Override // maps.model.delegate.PolygonDelegate
    public final IObjectWrapper getTag() {
        return HandleReader.read(transactForReply(obtain(), 28));
    }

    @Override // maps.model.delegate.PolygonDelegate
    public final void remove() {
        transactAndRecycle(obtain(), 1);
    }

    @Override // maps.model.delegate.PolygonDelegate
    public final void setGeodesic(boolean geodesic) {
        android.os.Parcel data = obtain();
        // Booleans are sent as int 1 or 0. Geodesic uses code 17 here, while the polyline proxy
        // uses 17 for clickable.
        data.writeInt(geodesic ? 1 : 0);
        transactAndRecycle(data, 17);
    }

    @Override // maps.model.delegate.PolygonDelegate
    public final void setStrokeWidth(float width) {
        android.os.Parcel data = obtain();
        data.writeFloat(width);
        transactAndRecycle(data, 7);
    }

    @Override // maps.model.delegate.PolygonDelegate
    public final void setStrokeColor(int color) {
        android.os.Parcel data = obtain();
        data.writeInt(color);
        transactAndRecycle(data, 9);
    }

    @Override // maps.model.delegate.PolygonDelegate
    public final int getStrokeColor() {
        android.os.Parcel reply = transactForReply(obtain(), 10);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override // maps.model.delegate.PolygonDelegate
    public final void setFillColor(int color) {
        android.os.Parcel data = obtain();
        data.writeInt(color);
        // Fill color can be set under code 11, but the interface has no fill-color getter.
        transactAndRecycle(data, 11);
    }

    @Override // maps.model.delegate.PolygonDelegate
    public final void setZIndex(float zIndex) {
        android.os.Parcel data = obtain();
        data.writeFloat(zIndex);
        transactAndRecycle(data, 13);
    }

    @Override // maps.model.delegate.PolygonDelegate
    public final ArrayList getHoles() {
        // Holes are read under code 6 with this class's loader, which must be able to resolve the
        // list's element classes.
        android.os.Parcel reply = transactForReply(obtain(), 6);
        // A list of holes, each a list of points; null if the remote wrote a null list.
        ArrayList holes = reply.readArrayList(getClass().getClassLoader());
        reply.recycle();
        return holes;
    }

    @Override // maps.model.delegate.PolygonDelegate
    public final void setPoints(List list) {
        android.os.Parcel data = obtain();
        // writeTypedList writes the size and then each element, with -1 for a null list. So three
        // LatLngs send a count of 3 followed by three LatLng records.
        data.writeTypedList(list);
        transactAndRecycle(data, 3);
    }

    @Override // maps.model.delegate.PolygonDelegate
    public final void setClickable(boolean clickable) {
        android.os.Parcel data = obtain();
        data.writeInt(clickable ? 1 : 0);
        transactAndRecycle(data, 21);
    }

    @Override // maps.model.delegate.PolygonDelegate
    public final boolean isEqualTo(PolygonDelegate polygonDelegate) {
        android.os.Parcel data = obtain();
        // The other polygon goes as a strong interface; any nonzero int in the code-19 reply means
        // equal.
        ParcelHelper.writeStrongInterface(data, polygonDelegate);
        android.os.Parcel reply = transactForReply(data, 19);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override // maps.model.delegate.PolygonDelegate
    public final void setTag(IObjectWrapper tag) {
        android.os.Parcel data = obtain();
        // The tag is sent as a wrapped object under code 27, and getTag decodes the code-28 reply
        // with HandleReader.
        ParcelHelper.writeStrongInterface(data, tag);
        transactAndRecycle(data, 27);
    }

    public PolygonDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IPolygonDelegate", 4);
    }
}
