/*
 * Removes a location listener registration as a remote call on a connected LocationServiceClient,
 * completing its task with false when nothing is registered and true on success. It is also the
 * client object that LocationTaskRunner and LocationUpdateHandler lock and read. enabled turns
 * false once the service has released the runner, and removal then skips the remote unregister.
 */
package location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import locationapi.LocationFeatures;

public final class LocationRequestTask implements RemoteCall<Api.Client, Object>, TaskClient {
    public final LocationClient client;
    public boolean enabled;
    public ListenerHolder task;

    @Override
    public final void accept(Api.Client connection, Object callback) throws RemoteException {
        LocationServiceClient service = (LocationServiceClient) connection;
        TaskCompletionSource taskSource = (TaskCompletionSource) callback;
        ListenerHolder.ListenerKey key;
        boolean wasEnabled;
        // Key, flag and clearing are taken together under this task's lock, the same lock
        // notifiers hold while reading task.
        synchronized (this) {
            key = this.task.getListenerKey();
            wasEnabled = this.enabled;
            this.task.clear();
        }
        // A null key means this holder has nothing registered, so the result is false without
        // contacting the service.
        if (key == null) {
            taskSource.setResult(Boolean.FALSE);
            return;
        }
        synchronized (service.listeners) {
            LocationTaskRunner runner = (LocationTaskRunner) service.listeners.remove(key);
            if (runner == null) {
                taskSource.setResult(Boolean.FALSE);
                return;
            }
            // The removed runner's own task may differ from this one; its holder is cleared as
            // well.
            LocationRequestTask requestTask = (LocationRequestTask) runner.client;
            ListenerHolder task2;
            synchronized (requestTask) {
                task2 = requestTask.task;
            }
            task2.clear();
            if (wasEnabled) {
                // Services with REMOVE_UPDATES take a direct unregister; otherwise the older
                // update request carries the removal and its status returns through a
                // CallbackWrapper.
                if (service.hasFeature(LocationFeatures.REMOVE_UPDATES)) {
                    ((LocationManagerService) service.getService()).unregisterLocationUpdates(new LocationRegistration(2, null, runner, null, null, null), new StatusCallbackResult(Boolean.TRUE, taskSource));
                    return;
                }
                LocationManagerService manager = (LocationManagerService) service.getService();
                manager.updateLocationRequest(new LocationUpdateRequest(2, null, null, runner, null, new CallbackWrapper(Boolean.TRUE, taskSource), null));
                return;
            }
            // The service already released the runner, so only local cleanup is needed.
            taskSource.setResult(Boolean.TRUE);
        }
    }

    public LocationRequestTask(LocationClient client, ListenerHolder task) {
        this.client = client;
        this.enabled = true;
        this.task = task;
    }
}
