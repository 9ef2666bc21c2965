package location;

import com.google.android.gms.location.LocationAvailability;

import apiclient.support.ListenerRegistration;
import locationapi.LocationResultListener;

/**
 * Takes the availability but delivers nothing to listeners.
 */
public final class LocationAvailabilityNotifier implements ListenerRegistration.Notifier {
    public LocationAvailabilityNotifier(LocationAvailability availability) {
    }

    @Override
    public final void notifyListener(Object listener) {
        LocationResultListener callback = (LocationResultListener) listener;
    }

    @Override
    public final void onNotifyFailed() {
    }
}
