package app.mapoverlay;

import app.core.RemoteRuntimeException;
import app.map.GoogleMap;
import app.map.MapCallback;
import app.model.Route;

import android.os.RemoteException;

/**
 * Registry for Route items. onConnected installs the map callback that routes subscription events
 * here.
 */
public final class SubscriptionController extends ListenerRegistry implements GoogleMap.SubscriptionListener {
    @Override
    public final void onItemRemoved(Object itemItem) {
        Route route = (Route) itemItem;
        try {
            // Removing a route from its set also removes it from the map. A RemoteException is
            // rethrown unchecked.
            route.delegate.remove();
        } catch (RemoteException e) {
            throw new RemoteRuntimeException(e);
        }
    }

    public SubscriptionController(GoogleMap client) {
        super(client);
    }

    @Override
    public final void onConnected() {
        // With a null client no callback is installed and nothing reaches this registry.
        if (this.client != null) {
            try {
                this.client.delegate.setMapCallback(new MapCallback(this));
            } catch (RemoteException e) {
                throw new RemoteRuntimeException(e);
            }
        }

    }

    public final class SubscriptionItems extends ListenerRegistry.ItemSet {
        public SubscriptionItems() {
            super();
        }
    }
}
