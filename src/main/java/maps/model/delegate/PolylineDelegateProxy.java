package maps.model.delegate;

import android.os.IBinder;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import proxy.RemoteStubBase;
import util.HandleReader;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Client proxy for a remote polyline; transaction codes differ from the polygon ones and must not
 * be copied across.
 */
public final class PolylineDelegateProxy extends RemoteStubBase implements PolylineDelegate {
    @Override // maps.model.delegate.PolylineDelegate
    public final IObjectWrapper getTag() {
        // Code 28; the reply's strong binder is read into a handle.
        return HandleReader.read(obtainAndReadInterface(obtain(), 28));
    }

    @Override // maps.model.delegate.PolylineDelegate
    public final void remove() {
        transactAndRecycle(obtain(), 1);
    }

    @Override // maps.model.delegate.PolylineDelegate
    public final void setColor(int i) {
        android.os.Parcel obtain = obtain();
        obtain.writeInt(i);
        // Color is code 7 here, whereas the polygon proxy uses 7 for stroke width.
        transactAndRecycle(obtain, 7);
    }

    @Override // maps.model.delegate.PolylineDelegate
    public final void setWidth(float f) {
        android.os.Parcel obtain = obtain();
        obtain.writeFloat(f);
        transactAndRecycle(obtain, 5);
    }

    @Override // maps.model.delegate.PolylineDelegate
    public final int getColor() {
        // The reply is recycled after the int is read.
        android.os.Parcel obtainAndReadInterface = obtainAndReadInterface(obtain(), 8);
        int readInt = obtainAndReadInterface.readInt();
        obtainAndReadInterface.recycle();
        return readInt;
    }

    @Override // maps.model.delegate.PolylineDelegate
    public final void setZIndex(float f) {
        android.os.Parcel obtain = obtain();
        obtain.writeFloat(f);
        transactAndRecycle(obtain, 9);
    }

    @Override // maps.model.delegate.PolylineDelegate
    public final void setPoints(List list) {
        android.os.Parcel obtain = obtain();
        // Elements must be Parcelable; a null list is sent as a null marker.
        obtain.writeTypedList(list);
        transactAndRecycle(obtain, 3);
    }

    @Override // maps.model.delegate.PolylineDelegate
    public final ArrayList getPoints() {
        android.os.Parcel obtainAndReadInterface = obtainAndReadInterface(obtain(), 4);
        // The result may be null if the remote sent a null list.
        ArrayList createTypedArrayList = obtainAndReadInterface.createTypedArrayList(LatLng.CREATOR);
        obtainAndReadInterface.recycle();
        return createTypedArrayList;
    }

    @Override // maps.model.delegate.PolylineDelegate
    public final void setItemList(ArrayList list) {
        android.os.Parcel obtain = obtain();
        // Uses the same typed-list encoding as setPoints but goes to code 25.
        obtain.writeTypedList(list);
        transactAndRecycle(obtain, 25);
    }

    @Override // maps.model.delegate.PolylineDelegate
    public final void setClickable(boolean z) {
        android.os.Parcel obtain = obtain();
        int classMarker = ParcelHelper.CLASS_MARKER;
        // Sent as int 1 or 0 to match the remote int read.
        obtain.writeInt(z ? 1 : 0);
        transactAndRecycle(obtain, 17);
    }

    @Override // maps.model.delegate.PolylineDelegate
    public final void setGeodesic(boolean z) {
        android.os.Parcel obtain = obtain();
        int classMarker = ParcelHelper.CLASS_MARKER;
        obtain.writeInt(z ? 1 : 0);
        transactAndRecycle(obtain, 13);
    }

    @Override // maps.model.delegate.PolylineDelegate
    public final boolean isEqualTo(PolylineDelegate polylineDelegate) {
        android.os.Parcel obtain = obtain();
        // The other polyline is sent as a binder so the remote compares identities.
        ParcelHelper.writeStrongInterface(obtain, polylineDelegate);
        android.os.Parcel obtainAndReadInterface = obtainAndReadInterface(obtain, 15);
        boolean result = obtainAndReadInterface.readInt() != 0;
        obtainAndReadInterface.recycle();
        return result;
    }

    @Override // maps.model.delegate.PolylineDelegate
    public final void setPatterns(IObjectWrapper patterns) {
        android.os.Parcel obtain = obtain();
        // Sent as a strong binder under code 27.
        ParcelHelper.writeStrongInterface(obtain, patterns);
        transactAndRecycle(obtain, 27);
    }

    public PolylineDelegateProxy(IBinder iBinder) {
        // The descriptor must match the remote interface name.
        super(iBinder, "com.google.android.gms.maps.model.internal.IPolylineDelegate", 4);
    }
}
