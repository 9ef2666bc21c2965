/*
 * Client-side binder proxy for a remote marker. Setters write their arguments into a parcel from
 * obtain() and send it with transactAndRecycle. Getters send an empty parcel, read one value from
 * the transactForReply result and recycle it, while getIcon decodes its reply with HandleReader.
 * Get and set pairs use neighboring codes: title 5/6, snippet 7/8, position 3/4.
 */
package maps.model.delegate;

import android.os.IBinder;

import com.google.android.gms.maps.model.LatLng;

import proxy.RemoteStubBase;
import util.HandleReader;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class MarkerDelegateProxy extends RemoteStubBase implements MarkerDelegate {
    @Override // maps.model.delegate.MarkerDelegate
    public final int getIndex() {
        android.os.Parcel reply = transactForReply(obtain(), 17);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void showInfoWindow() {
        // Showing, hiding and querying the info window use codes 11, 12 and 13; show and hide send
        // no arguments.
        transactAndRecycle(obtain(), 11);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void setIcon(IObjectWrapper icon) {
        android.os.Parcel data = obtain();
        // The icon is sent as a wrapped object reference, the same type getIcon returns from code
        // 30.
        ParcelHelper.writeStrongInterface(data, icon);
        transactAndRecycle(data, 18);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void setDefaultInfoAnchor() {
        android.os.Parcel data = obtain();
        // Writes the fixed pair 0.5 then 1.0 as two floats under code 24; callers cannot choose
        // these values.
        data.writeFloat(0.5f);
        data.writeFloat(1.0f);
        transactAndRecycle(data, 24);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void setTitle(String title) {
        android.os.Parcel data = obtain();
        // Parcel.writeString accepts null, so a null title is sent as a null string rather than
        // failing here.
        data.writeString(title);
        transactAndRecycle(data, 5);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final String getTitle() {
        android.os.Parcel reply = transactForReply(obtain(), 6);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void setAlpha(float alpha) {
        android.os.Parcel data = obtain();
        data.writeFloat(alpha);
        // Alpha is a single float under code 25.
        transactAndRecycle(data, 25);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void setSnippet(String snippet) {
        android.os.Parcel data = obtain();
        data.writeString(snippet);
        transactAndRecycle(data, 7);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final String getSnippet() {
        android.os.Parcel reply = transactForReply(obtain(), 8);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void setPosition(LatLng latLng) {
        android.os.Parcel data = obtain();
        // The position is written through ParcelHelper and read back in getPosition via
        // LatLng.CREATOR under the paired code 4.
        ParcelHelper.writeParcelable(data, latLng);
        transactAndRecycle(data, 3);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final LatLng getPosition() {
        android.os.Parcel reply = transactForReply(obtain(), 4);
        LatLng latLng = (LatLng) ParcelHelper.readParcelable(reply, LatLng.CREATOR);
        reply.recycle();
        return latLng;
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void setAnchorV(float anchorV) {
        android.os.Parcel data = obtain();
        // The first float is fixed at 0.5 and only the second comes from the argument. For
        // example, setAnchorV(1.0f) sends the pair 0.5, 1.0 under code 19.
        data.writeFloat(0.5f);
        data.writeFloat(anchorV);
        transactAndRecycle(data, 19);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final boolean isSameMarker(MarkerDelegate markerDelegate) {
        android.os.Parcel data = obtain();
        // The other marker is written as a strong interface; a nonzero int in the code-16 reply
        // means the same marker.
        ParcelHelper.writeStrongInterface(data, markerDelegate);
        android.os.Parcel reply = transactForReply(data, 16);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void destroy() {
        // destroy sends no arguments under code 1, the same code every other proxy here uses for
        // removal.
        transactAndRecycle(obtain(), 1);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final IObjectWrapper getIcon() {
        return HandleReader.read(transactForReply(obtain(), 30));
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void setInfoWindowAdapter(IObjectWrapper funcCallback) {
        android.os.Parcel data = obtain();
        ParcelHelper.writeStrongInterface(data, funcCallback);
        transactAndRecycle(data, 29);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void setVisible(boolean visible) {
        android.os.Parcel data = obtain();
        // Booleans go over the wire as int 1 or 0, and isInfoWindowShown decodes its int the same
        // way in reverse.
        data.writeInt(visible ? 1 : 0);
        transactAndRecycle(data, 14);
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final boolean isInfoWindowShown() {
        android.os.Parcel reply = transactForReply(obtain(), 13);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override // maps.model.delegate.MarkerDelegate
    public final void hideInfoWindow() {
        transactAndRecycle(obtain(), 12);
    }

    public MarkerDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 4);
    }
}
