/*
 * Calls the location manager service accepts: register and unregister with a status callback, and
 * the older combined update request that LocationRequestTask falls back to when the service lacks
 * unregister.
 */
package location;

import android.os.IInterface;

import com.google.android.gms.location.LocationRequest;

public interface LocationManagerService extends IInterface {
    void registerLocationUpdates(LocationRegistration registration, LocationRequest locationRequest, StatusCallbackResult statusCallback);

    @Deprecated
    void updateLocationRequest(LocationUpdateRequest request);

    void unregisterLocationUpdates(LocationRegistration registration, StatusCallbackResult statusCallback);
}
