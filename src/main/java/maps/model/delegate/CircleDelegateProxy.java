package maps.model.delegate;

import android.os.IBinder;

import com.google.android.gms.maps.model.LatLng;

import proxy.RemoteStubBase;
import util.HandleReader;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Client proxy for a remote circle; the codes are specific to this interface.
 */
public final class CircleDelegateProxy extends RemoteStubBase implements CircleDelegate {
    @Override // maps.model.delegate.CircleDelegate
    public final IObjectWrapper getTag() {
        // Code 24; the strong binder in the reply is read into a handle.
        return HandleReader.read(obtainAndReadInterface(obtain(), 24));
    }

    @Override // maps.model.delegate.CircleDelegate
    public final void remove() {
        transactAndRecycle(obtain(), 1);
    }

    @Override // maps.model.delegate.CircleDelegate
    public final boolean isEqualTo(CircleDelegate circleDelegate) {
        android.os.Parcel obtain = obtain();
        // The other circle is sent as a binder for an identity comparison.
        ParcelHelper.writeStrongInterface(obtain, circleDelegate);
        android.os.Parcel obtainAndReadInterface = obtainAndReadInterface(obtain, 17);
        boolean result = obtainAndReadInterface.readInt() != 0;
        obtainAndReadInterface.recycle();
        return result;
    }

    @Override // maps.model.delegate.CircleDelegate
    public final void setCenter(LatLng latLng) {
        android.os.Parcel obtain = obtain();
        // Written through the helper so that a null center can be encoded.
        ParcelHelper.writeParcelable(obtain, latLng);
        transactAndRecycle(obtain, 3);
    }

    @Override // maps.model.delegate.CircleDelegate
    public final LatLng getCenter() {
        android.os.Parcel obtainAndReadInterface = obtainAndReadInterface(obtain(), 4);
        // Can return null when the remote signals that there is no value.
        LatLng latLng = (LatLng) ParcelHelper.readParcelable(obtainAndReadInterface, LatLng.CREATOR);
        obtainAndReadInterface.recycle();
        return latLng;
    }

    @Override // maps.model.delegate.CircleDelegate
    public final void setRadius(double d) {
        android.os.Parcel obtain = obtain();
        // The radius is a double, unlike the float widths.
        obtain.writeDouble(d);
        transactAndRecycle(obtain, 5);
    }

    @Override // maps.model.delegate.CircleDelegate
    public final double getRadius() {
        android.os.Parcel obtainAndReadInterface = obtainAndReadInterface(obtain(), 6);
        double readDouble = obtainAndReadInterface.readDouble();
        obtainAndReadInterface.recycle();
        return readDouble;
    }

    @Override // maps.model.delegate.CircleDelegate
    public final void setStrokeWidth(float f) {
        android.os.Parcel obtain = obtain();
        obtain.writeFloat(f);
        // Width is sent as a float under code 7.
        transactAndRecycle(obtain, 7);
    }

    @Override // maps.model.delegate.CircleDelegate
    public final void setStrokeColor(int i) {
        android.os.Parcel obtain = obtain();
        obtain.writeInt(i);
        // Stroke color is set with code 9 and read with code 10.
        transactAndRecycle(obtain, 9);
    }

    @Override // maps.model.delegate.CircleDelegate
    public final int getStrokeColor() {
        android.os.Parcel obtainAndReadInterface = obtainAndReadInterface(obtain(), 10);
        int readInt = obtainAndReadInterface.readInt();
        obtainAndReadInterface.recycle();
        return readInt;
    }

    @Override // maps.model.delegate.CircleDelegate
    public final void setFillColor(int i) {
        android.os.Parcel obtain = obtain();
        obtain.writeInt(i);
        // Fill color is set with code 11 and read with code 12.
        transactAndRecycle(obtain, 11);
    }

    @Override // maps.model.delegate.CircleDelegate
    public final int getFillColor() {
        android.os.Parcel obtainAndReadInterface = obtainAndReadInterface(obtain(), 12);
        int readInt = obtainAndReadInterface.readInt();
        obtainAndReadInterface.recycle();
        return readInt;
    }

    @Override // maps.model.delegate.CircleDelegate
    public final void setHoles(IObjectWrapper holes) {
        android.os.Parcel obtain = obtain();
        // Sent as a strong binder under code 23.
        ParcelHelper.writeStrongInterface(obtain, holes);
        transactAndRecycle(obtain, 23);
    }

    public CircleDelegateProxy(IBinder iBinder) {
        // The descriptor must match the remote interface name.
        super(iBinder, "com.google.android.gms.maps.model.internal.ICircleDelegate", 4);
    }
}
