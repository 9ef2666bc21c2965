/*
 * Turns each service event into a ListenerHolder notifier posted to the owning
 * LocationRequestTask's holder: results and availability reach the app's LocationCallback, while
 * release runs LocationUpdateHandler, which disables the task and unregisters its listener.
 */
package location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

import locationapi.LocationCallbackBase;

/**
 * Service-side callback object; the fixes, availability and release the service sends notify the
 * task's listener registration.
 */
public final class LocationTaskRunner extends LocationCallbackBase {
    public final TaskClient client;

    public LocationTaskRunner(LocationRequestTask requestTask) {
        this.client = requestTask;
    }

    @Override
    public final void release() {
        notifyTask(new LocationUpdateHandler(this));
    }

    @Override
    public final void onLocationResult(LocationResult result) {
        notifyTask(new LocationResultNotifier(result));
    }

    @Override
    public final void onLocationAvailability(LocationAvailability availability) {
        notifyTask(new LocationAvailabilityNotifier(availability));
    }

    private void notifyTask(ListenerHolder.Notifier notifier) {
        LocationRequestTask requestTask = (LocationRequestTask) this.client;
        ListenerHolder task;
        // The holder is read under the task's lock because accept reads and clears it under the
        // same lock; notifying runs outside that lock.
        synchronized (requestTask) {
            task = requestTask.task;
        }
        task.notifyListener(notifier);
    }
}
