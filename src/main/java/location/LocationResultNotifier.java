package location;

import com.google.android.gms.location.LocationResult;

import apiclient.support.ListenerRegistration;
import locationapi.LocationResultListener;

/**
 * Delivers one location result to each registered listener.
 */
public final class LocationResultNotifier implements ListenerRegistration.Notifier {
    public final LocationResult result;

    public LocationResultNotifier(LocationResult message) {
        this.result = message;
    }

    @Override
    public final void notifyListener(Object listener) {
        ((LocationResultListener) listener).onLocationResult(this.result);
    }

    @Override
    public final void onNotifyFailed() {
    }
}
