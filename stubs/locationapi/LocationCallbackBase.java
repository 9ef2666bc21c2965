// Stand-in for play-services-location's internal ILocationCallback.Stub transport base (obfuscated there):
// the service's call 1 brings a LocationResult, 2 a LocationAvailability and 3 asks for release.
package locationapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

import binder.RemoteStub;

public abstract class LocationCallbackBase extends RemoteStub implements LocationCallbackBinder {
    protected LocationCallbackBase() {
        super("com.google.android.gms.location.ILocationCallback", 2);
    }

    public abstract void onLocationResult(LocationResult result);

    public abstract void onLocationAvailability(LocationAvailability availability);

    @Override
    public abstract void release();

    @Override
    public boolean dispatchCall(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            onLocationResult(read(data, LocationResult.CREATOR));
        } else if (code == 2) {
            onLocationAvailability(read(data, LocationAvailability.CREATOR));
        } else if (code == 3) {
            release();
        } else {
            return false;
        }
        return true;
    }

    private static <T> T read(Parcel data, Parcelable.Creator<T> creator) {
        return data.readInt() == 0 ? null : creator.createFromParcel(data);
    }
}
