package maps.model.delegate;

import android.os.IBinder;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import proxy.RemoteStubBase;
import util.HandleReader;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Client proxy for a remote polygon; each method writes its arguments and sends a fixed
 * transaction code that must match the remote interface.
 */
public final class PolygonDelegateProxy extends RemoteStubBase implements PolygonDelegate {
    @Override // maps.model.delegate.PolygonDelegate
    public final IObjectWrapper getTag() {
        // Code 28; the reply holds a strong binder that HandleReader turns into a handle.
        return HandleReader.read(obtainAndReadInterface(obtain(), 28));
    }

    @Override // maps.model.delegate.PolygonDelegate
    public final void remove() {
        // Code 1, no arguments.
        transactAndRecycle(obtain(), 1);
    }

    @Override // maps.model.delegate.PolygonDelegate
    public final void setGeodesic(boolean z) {
        android.os.Parcel obtain = obtain();
        int classMarker = ParcelHelper.CLASS_MARKER;
        // Booleans travel as int 1 or 0; the remote reads an int, so writeBoolean would not match.
        obtain.writeInt(z ? 1 : 0);
        transactAndRecycle(obtain, 17);
    }

    @Override // maps.model.delegate.PolygonDelegate
    public final void setStrokeWidth(float f) {
        android.os.Parcel obtain = obtain();
        obtain.writeFloat(f);
        // Width and z-index are floats and colors are ints; changing the written type shifts the
        // remote reads.
        transactAndRecycle(obtain, 7);
    }

    @Override // maps.model.delegate.PolygonDelegate
    public final void setStrokeColor(int i) {
        android.os.Parcel obtain = obtain();
        obtain.writeInt(i);
        transactAndRecycle(obtain, 9);
    }

    @Override // maps.model.delegate.PolygonDelegate
    public final int getStrokeColor() {
        // The reply parcel is recycled only after the value has been read out of it.
        android.os.Parcel obtainAndReadInterface = obtainAndReadInterface(obtain(), 10);
        int readInt = obtainAndReadInterface.readInt();
        obtainAndReadInterface.recycle();
        return readInt;
    }

    @Override // maps.model.delegate.PolygonDelegate
    public final void setFillColor(int i) {
        android.os.Parcel obtain = obtain();
        obtain.writeInt(i);
        transactAndRecycle(obtain, 11);
    }

    @Override // maps.model.delegate.PolygonDelegate
    public final void setZIndex(float f) {
        android.os.Parcel obtain = obtain();
        obtain.writeFloat(f);
        transactAndRecycle(obtain, 13);
    }

    @Override // maps.model.delegate.PolygonDelegate
    public final ArrayList getHoles() {
        android.os.Parcel obtainAndReadInterface = obtainAndReadInterface(obtain(), 6);
        // A list of holes, each a list of points; null if the remote wrote a null list.
        ArrayList holes = obtainAndReadInterface.readArrayList(getClass().getClassLoader());
        obtainAndReadInterface.recycle();
        return holes;
    }

    @Override // maps.model.delegate.PolygonDelegate
    public final void setPoints(List list) {
        android.os.Parcel obtain = obtain();
        // Elements must be LatLng or another Parcelable of the type the remote expects; a null
        // list is written as a null marker.
        obtain.writeTypedList(list);
        transactAndRecycle(obtain, 3);
    }

    @Override // maps.model.delegate.PolygonDelegate
    public final void setClickable(boolean z) {
        android.os.Parcel obtain = obtain();
        int classMarker = ParcelHelper.CLASS_MARKER;
        obtain.writeInt(z ? 1 : 0);
        transactAndRecycle(obtain, 21);
    }

    @Override // maps.model.delegate.PolygonDelegate
    public final boolean isEqualTo(PolygonDelegate polygonDelegate) {
        android.os.Parcel obtain = obtain();
        // The other polygon is sent as a binder so the remote can compare identities.
        ParcelHelper.writeStrongInterface(obtain, polygonDelegate);
        android.os.Parcel obtainAndReadInterface = obtainAndReadInterface(obtain, 19);
        boolean result = obtainAndReadInterface.readInt() != 0;
        obtainAndReadInterface.recycle();
        return result;
    }

    @Override // maps.model.delegate.PolygonDelegate
    public final void setTag(IObjectWrapper tag) {
        android.os.Parcel obtain = obtain();
        ParcelHelper.writeStrongInterface(obtain, tag);
        transactAndRecycle(obtain, 27);
    }

    public PolygonDelegateProxy(IBinder iBinder) {
        // The descriptor string must exactly equal the remote interface name or the call is
        // rejected.
        super(iBinder, "com.google.android.gms.maps.model.internal.IPolygonDelegate", 4);
    }
}
