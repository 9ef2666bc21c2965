package location;

import apiclient.support.ListenerRegistration;
import locationapi.LocationResultListener;

/**
 * Disables the task on notification and unregisters its listener key.
 */
public final class LocationUpdateHandler implements ListenerRegistration.Notifier {
    public final LocationTaskRunner holder;

    public LocationUpdateHandler(LocationTaskRunner runner) {
        this.holder = runner;
    }

    @Override
    public final void notifyListener(Object obj) {
        LocationResultListener listener = (LocationResultListener) obj;
        LocationRequestTask requestTask = (LocationRequestTask) this.holder.client;
        ListenerRegistration.Key key;
        // Clears the flag under the task's lock, so a later removal skips the service call.
        synchronized (requestTask) {
            requestTask.enabled = false;
            key = requestTask.task.key;
        }
        if (key != null) {
            // A null key means already removed, so nothing is unregistered.
            requestTask.client.unregisterListener(key, 2441);
        }
    }

    @Override
    public final void onNotifyFailed() {
    }
}
