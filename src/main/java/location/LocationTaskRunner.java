package location;

import com.google.android.gms.common.api.internal.ListenerHolder;

import locationapi.LocationCallbackBase;

/**
 * Service-side callback object; release notifies the task's listener registration.
 */
public final class LocationTaskRunner extends LocationCallbackBase {
    public final TaskClient client;

    public LocationTaskRunner(LocationRequestTask requestTask) {
        this.client = requestTask;
    }

    @Override
    public final void release() {
        LocationRequestTask requestTask = (LocationRequestTask) this.client;
        ListenerHolder task;
        synchronized (requestTask) {
            // Reads the registration under the task's lock, matching the writes in
            // LocationRequestTask.
            task = requestTask.task;
        }
        task.notifyListener(new LocationUpdateHandler(this));
    }
}
