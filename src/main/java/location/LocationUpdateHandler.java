/*
 * Notifier run when the service releases a runner: it marks the owning task disabled, so a later
 * removal skips the remote unregister, then unregisters the listener through the GoogleApi client.
 */
package location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationCallback;

public final class LocationUpdateHandler implements ListenerHolder.Notifier {
    public final LocationTaskRunner runner;

    public LocationUpdateHandler(LocationTaskRunner runner) {
        this.runner = runner;
    }

    @Override
    public final void notifyListener(Object obj) {
        LocationCallback listener = (LocationCallback) obj;
        LocationRequestTask requestTask = (LocationRequestTask) this.runner.client;
        ListenerHolder.ListenerKey key;
        synchronized (requestTask) {
            requestTask.enabled = false;
            key = requestTask.task.getListenerKey();
        }
        // A null key means the holder was already cleared, leaving nothing to unregister.
        if (key != null) {
            requestTask.client.doUnregisterEventListener(key, 2441);
        }
    }

    @Override
    public final void onNotifyListenerFailed() {
    }
}
