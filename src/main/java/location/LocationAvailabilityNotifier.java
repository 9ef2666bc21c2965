package location;

import com.google.android.gms.location.LocationAvailability;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationCallback;

/**
 * Takes the availability but delivers nothing to listeners.
 */
public final class LocationAvailabilityNotifier implements ListenerHolder.Notifier {
    public LocationAvailabilityNotifier(LocationAvailability availability) {
    }

    @Override
    public final void notifyListener(Object listener) {
        LocationCallback callback = (LocationCallback) listener;
    }

    @Override
    public final void onNotifyListenerFailed() {
    }
}
