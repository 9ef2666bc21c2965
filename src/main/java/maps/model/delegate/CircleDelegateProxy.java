/*
 * Client-side binder proxy for a remote circle. Setters write their argument into a parcel from
 * obtain() and send it with transactAndRecycle under a fixed code. Getters call transactForReply,
 * read one value and recycle the reply, while getTag hands its reply to HandleReader. Each code
 * must match the remote numbering, so changing one silently calls a different method.
 */
package maps.model.delegate;

import android.os.IBinder;

import com.google.android.gms.maps.model.LatLng;

import proxy.RemoteStubBase;
import util.HandleReader;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class CircleDelegateProxy extends RemoteStubBase implements CircleDelegate {
    @Override // maps.model.delegate.CircleDelegate
    public final IObjectWrapper getTag() {
        // The tag comes back as an object wrapper decoded by HandleReader from the code-24 reply.
        return HandleReader.read(transactForReply(obtain(), 24));
    }

    @Override // maps.model.delegate.CircleDelegate
    public final void remove() {
        // Removal carries no arguments; only code 1 is sent.
        transactAndRecycle(obtain(), 1);
    }

    @Override // maps.model.delegate.CircleDelegate
    public final boolean isEqualTo(CircleDelegate circleDelegate) {
        android.os.Parcel data = obtain();
        // The other circle is written as a strong binder interface, not as its field values.
        ParcelHelper.writeStrongInterface(data, circleDelegate);
        android.os.Parcel reply = transactForReply(data, 17);
        // The remote answers with an int, and any nonzero value counts as equal.
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override // maps.model.delegate.CircleDelegate
    public final void setCenter(LatLng latLng) {
        android.os.Parcel data = obtain();
        ParcelHelper.writeParcelable(data, latLng);
        transactAndRecycle(data, 3);
    }

    @Override // maps.model.delegate.CircleDelegate
    public final LatLng getCenter() {
        android.os.Parcel reply = transactForReply(obtain(), 4);
        // The center is rebuilt from the reply through LatLng.CREATOR before the reply parcel is
        // recycled.
        LatLng latLng = (LatLng) ParcelHelper.readParcelable(reply, LatLng.CREATOR);
        reply.recycle();
        return latLng;
    }

    @Override // maps.model.delegate.CircleDelegate
    public final void setRadius(double radius) {
        android.os.Parcel data = obtain();
        // The radius is a double on the wire, so getRadius must read it back with readDouble under
        // code 6.
        data.writeDouble(radius);
        transactAndRecycle(data, 5);
    }

    @Override // maps.model.delegate.CircleDelegate
    public final double getRadius() {
        android.os.Parcel reply = transactForReply(obtain(), 6);
        double readDouble = reply.readDouble();
        reply.recycle();
        return readDouble;
    }

    @Override // maps.model.delegate.CircleDelegate
    public final void setStrokeWidth(float width) {
        android.os.Parcel data = obtain();
        // Stroke width is sent as a float under code 7; the interface has no getter for it.
        data.writeFloat(width);
        transactAndRecycle(data, 7);
    }

    @Override // maps.model.delegate.CircleDelegate
    public final void setStrokeColor(int color) {
        android.os.Parcel data = obtain();
        data.writeInt(color);
        // Stroke color is set with code 9 and read with code 10.
        transactAndRecycle(data, 9);
    }

    @Override // maps.model.delegate.CircleDelegate
    public final int getStrokeColor() {
        android.os.Parcel reply = transactForReply(obtain(), 10);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override // maps.model.delegate.CircleDelegate
    public final void setFillColor(int color) {
        android.os.Parcel data = obtain();
        data.writeInt(color);
        // Fill color is set with code 11 and read with code 12.
        transactAndRecycle(data, 11);
    }

    @Override // maps.model.delegate.CircleDelegate
    public final int getFillColor() {
        android.os.Parcel reply = transactForReply(obtain(), 12);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override // maps.model.delegate.CircleDelegate
    public final void setHoles(IObjectWrapper holes) {
        android.os.Parcel data = obtain();
        // Holes are passed as a wrapped object reference, not as point lists, under code 23.
        ParcelHelper.writeStrongInterface(data, holes);
        transactAndRecycle(data, 23);
    }

    public CircleDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.ICircleDelegate", 4);
    }
}
