/*
 * Client-side binder proxy for the location manager service: each method writes its arguments into
 * a fresh data parcel in a fixed order and sends it under a fixed transaction code, so the write
 * order must match what the service reads.
 */
package location;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.location.LocationRequest;

import binder.RemoteProxy;

public final class LocationManagerProxy extends RemoteProxy implements LocationManagerService {
    public LocationManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService", 3);
    }

    @Override
    public final void registerLocationUpdates(LocationRegistration registration, LocationRequest locationRequest, StatusCallbackResult statusCallback) {
        Parcel parcel = obtainData();
        ParcelUtil.writeParcelable(parcel, registration);
        ParcelUtil.writeParcelable(parcel, locationRequest);
        // Sent as a live binder object rather than flattened, so the service can call back with
        // the status.
        parcel.writeStrongBinder(statusCallback);
        sendCall(parcel, 88);
    }

    @Override
    public final void updateLocationRequest(LocationUpdateRequest request) {
        Parcel parcel = obtainData();
        ParcelUtil.writeParcelable(parcel, request);
        sendCall(parcel, 59);
    }

    @Override
    public final void unregisterLocationUpdates(LocationRegistration registration, StatusCallbackResult statusCallback) {
        Parcel parcel = obtainData();
        ParcelUtil.writeParcelable(parcel, registration);
        parcel.writeStrongBinder(statusCallback);
        // Unregister writes no request, only the registration followed by the status callback.
        sendCall(parcel, 89);
    }
}
