package location;

import apiclient.ApiDefinition;
import apiclient.support.ListenerRegistration;
import apiclient.support.RemoteCallAction;
import locationapi.LocationFeatures;
import tasks.TaskCompletion;

/**
 * Removes a location-updates listener, reporting through the task whether anything was removed.
 */
public final class LocationRequestTask implements RemoteCallAction, TaskClient {
    public final LocationClient client;
    public boolean enabled;
    public ListenerRegistration task;

    @Override
    public final void accept(ApiDefinition.Client connection, Object callback) {
        LocationServiceClient service = (LocationServiceClient) connection;
        TaskCompletion callbackWrapper2 = (TaskCompletion) callback;
        ListenerRegistration.Key key;
        boolean z;
        // Takes and clears the registration under this object's lock, so a second call finds a
        // null key and reports false.
        synchronized (this) {
            key = this.task.key;
            z = this.enabled;
            ListenerRegistration task = this.task;
            task.listener = null;
            task.key = null;
        }
        // Already removed: reports false.
        if (key == null) {
            callbackWrapper2.setResult(Boolean.FALSE);
            return;
        }
        // The listeners map is locked while its entry is removed and the removal is sent.
        synchronized (service.listeners) {
            LocationTaskRunner runner = (LocationTaskRunner) service.listeners.remove(key);
            if (runner == null) {
                // No registered runner for this key: reports false.
                callbackWrapper2.setResult(Boolean.FALSE);
                return;
            }
            LocationRequestTask requestTask = (LocationRequestTask) runner.client;
            ListenerRegistration task2;
            synchronized (requestTask) {
                task2 = requestTask.task;
            }
            task2.listener = null;
            task2.key = null;
            // Only a task still enabled asks the service to stop updates; one already disabled
            // reports true at once.
            if (z) {
                // Uses the newer unregister call when the service supports it, else the deprecated
                // request update.
                if (service.hasFeature(LocationFeatures.REMOVE_UPDATES)) {
                    ((LocationManagerService) service.getService()).unregisterLocationUpdates(new LocationRegistration(2, null, runner, null, null, null), new StatusCallbackResult(Boolean.TRUE, callbackWrapper2));
                    return;
                }
                LocationManagerService manager = (LocationManagerService) service.getService();
                manager.updateLocationRequest(new LocationUpdateRequest(2, null, null, runner, null, new CallbackWrapper(Boolean.TRUE, callbackWrapper2), null));
                return;
            }
            callbackWrapper2.setResult(Boolean.TRUE);
        }
    }

    public LocationRequestTask(LocationClient client, ListenerRegistration task) {
        this.client = client;
        // New tasks start enabled; LocationUpdateHandler clears the flag.
        this.enabled = true;
        this.task = task;
    }
}
