package maps.model.delegate;

import android.os.IBinder;

import com.google.android.gms.maps.model.LatLng;

import proxy.RemoteStubBase;
import util.HandleReader;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Client proxy for a remote marker; each method's transaction code and argument order must match
 * the remote interface exactly.
 */
public final class MarkerDelegateProxy extends RemoteStubBase implements MarkerDelegate {
    @Override // maps.model.delegate.MarkerDelegate
    public final int getIndex() {
        // Code 17 returns an int.
        android.os.Parcel obtainAndReadInterface = obtainAndReadInterface(obtain(), 17);
        int readInt = obtainAndReadInterface.readInt();
        obtainAndReadInterface.recycle();
        return readInt;
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void showInfoWindow() {
        // Show is 11, hide is 12 and the shown query is 13; they are separate codes.
        transactAndRecycle(obtain(), 11);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void setIcon(IObjectWrapper cameraUpdateHandle) {
        android.os.Parcel obtain = obtain();
        // The icon handle is passed as a strong binder; a handle from the bitmap factory is
        // expected.
        ParcelHelper.writeStrongInterface(obtain, cameraUpdateHandle);
        transactAndRecycle(obtain, 18);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void setDefaultInfoAnchor() {
        android.os.Parcel obtain = obtain();
        // The two floats are written in the order 0.5 then 1.0, so the remote reads them as a
        // pair.
        obtain.writeFloat(0.5f);
        obtain.writeFloat(1.0f);
        transactAndRecycle(obtain, 24);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void setTitle(String str) {
        android.os.Parcel obtain = obtain();
        // A null title is allowed and travels as a null string.
        obtain.writeString(str);
        transactAndRecycle(obtain, 5);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final String getTitle() {
        android.os.Parcel obtainAndReadInterface = obtainAndReadInterface(obtain(), 6);
        // Can return null if the remote sent null.
        String readString = obtainAndReadInterface.readString();
        obtainAndReadInterface.recycle();
        return readString;
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void setAlpha(float f) {
        android.os.Parcel obtain = obtain();
        obtain.writeFloat(f);
        // Alpha is a single float under code 25.
        transactAndRecycle(obtain, 25);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void setSnippet(String str) {
        android.os.Parcel obtain = obtain();
        obtain.writeString(str);
        transactAndRecycle(obtain, 7);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final String getSnippet() {
        android.os.Parcel obtainAndReadInterface = obtainAndReadInterface(obtain(), 8);
        String readString = obtainAndReadInterface.readString();
        obtainAndReadInterface.recycle();
        return readString;
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void setPosition(LatLng latLng) {
        android.os.Parcel obtain = obtain();
        // A null position is encoded by the helper.
        ParcelHelper.writeParcelable(obtain, latLng);
        transactAndRecycle(obtain, 3);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final LatLng getPosition() {
        android.os.Parcel obtainAndReadInterface = obtainAndReadInterface(obtain(), 4);
        // Can return null when the remote sends no value.
        LatLng latLng = (LatLng) ParcelHelper.readParcelable(obtainAndReadInterface, LatLng.CREATOR);
        obtainAndReadInterface.recycle();
        return latLng;
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void setAnchorV(float f) {
        android.os.Parcel obtain = obtain();
        // The first float is fixed at 0.5 and only the second comes from the caller; the order
        // matters.
        obtain.writeFloat(0.5f);
        obtain.writeFloat(f);
        transactAndRecycle(obtain, 19);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final boolean isSameMarker(MarkerDelegate markerDelegate) {
        android.os.Parcel obtain = obtain();
        // Sent as a binder so the remote can compare it with its own marker.
        ParcelHelper.writeStrongInterface(obtain, markerDelegate);
        android.os.Parcel obtainAndReadInterface = obtainAndReadInterface(obtain, 16);
        boolean result = obtainAndReadInterface.readInt() != 0;
        obtainAndReadInterface.recycle();
        return result;
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void destroy() {
        // Code 1, the same slot that remove uses in the other delegates.
        transactAndRecycle(obtain(), 1);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final IObjectWrapper getIcon() {
        // Code 30; the reply's binder is read into a handle.
        return HandleReader.read(obtainAndReadInterface(obtain(), 30));
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void setInfoWindowAdapter(IObjectWrapper iFunctionCallback) {
        android.os.Parcel obtain = obtain();
        ParcelHelper.writeStrongInterface(obtain, iFunctionCallback);
        // Sent as a strong binder under code 29.
        transactAndRecycle(obtain, 29);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void setVisible(boolean z) {
        android.os.Parcel obtain = obtain();
        int classMarker = ParcelHelper.CLASS_MARKER;
        // Sent as int 1 or 0.
        obtain.writeInt(z ? 1 : 0);
        transactAndRecycle(obtain, 14);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final boolean isInfoWindowShown() {
        android.os.Parcel obtainAndReadInterface = obtainAndReadInterface(obtain(), 13);
        int classMarker = ParcelHelper.CLASS_MARKER;
        // Any nonzero int counts as true.
        boolean result = obtainAndReadInterface.readInt() != 0;
        obtainAndReadInterface.recycle();
        return result;
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void hideInfoWindow() {
        transactAndRecycle(obtain(), 12);
    }

    public MarkerDelegateProxy(IBinder iBinder) {
        // The descriptor must match the remote interface name.
        super(iBinder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 4);
    }
}
