package app.mapoverlay;

import app.core.RemoteRuntimeException;
import app.map.GoogleMap;
import app.map.MarkerCallback;
import app.map.MarkerClickCallback;
import app.map.MarkerLongClickCallback;
import app.model.MapMarker;

import android.os.RemoteException;
import android.view.View;

/**
 * Marker registry that routes info-window and marker events to the MarkerEntry owning each marker.
 */
public final class MarkerWindowController extends ListenerRegistry implements GoogleMap.InfoWindowProvider, GoogleMap.ClickCallback, GoogleMap.LongClickCallback, GoogleMap.InfoWindowView, GoogleMap.MarkerListener {
    @Override
    public final View getInfoWindow(MapMarker marker) {
        Object found = this.ownerByItem.get(marker);
        MarkerWindowController.MarkerEntry entry = (MarkerWindowController.MarkerEntry) found;
        // A marker with no owning entry, or whose entry has no adapter, yields null.
        if (entry != null) {
            GoogleMap.InfoWindowView adapter = entry.adapter;
            if (adapter != null) {
                return adapter.getInfoWindow(marker);
            }
        }
        return null;
    }

    @Override
    public final View getInfoContents(MapMarker marker) {
        Object found = this.ownerByItem.get(marker);
        MarkerWindowController.MarkerEntry entry = (MarkerWindowController.MarkerEntry) found;
        if (entry != null) {
            GoogleMap.InfoWindowView adapter = entry.adapter;
            if (adapter != null) {
                return adapter.getInfoContents(marker);
            }
        }
        return null;
    }

    @Override
    public final void onConnected() {
        if (this.client != null) {
            try {
                // Registrations run in a fixed order: click, long-click, info-window provider,
                // marker listener, marker callback. A RemoteException in any step throws and skips
                // the steps after it.
                this.client.delegate.setMarkerClickCallback(new MarkerClickCallback(this));
            } catch (RemoteException e) {
                throw new RemoteRuntimeException(e);
            }

            try {
                this.client.delegate.setMarkerLongClickCallback(new MarkerLongClickCallback(this));
            } catch (RemoteException e) {
                throw new RemoteRuntimeException(e);
            }

            this.client.addInfoWindowProvider(this);
            this.client.addMarkerListener(this);

            try {
                this.client.delegate.setMarkerCallback(new MarkerCallback(this));
            } catch (RemoteException e) {
                throw new RemoteRuntimeException(e);
            }
        }

    }

    public MarkerWindowController(GoogleMap client) {
        super(client);
    }

    @Override
    public final void onInfoWindowClick(MapMarker marker) {
        Object found = this.ownerByItem.get(marker);
        MarkerWindowController.MarkerEntry entry = (MarkerWindowController.MarkerEntry) found;
    }

    @Override
    public final void onItemRemoved(Object itemItem) {
        ((MapMarker) itemItem).remove();
    }

    @Override
    public final boolean onMarkerClick(MapMarker marker) {
        Object found = this.ownerByItem.get(marker);
        MarkerWindowController.MarkerEntry entry = (MarkerWindowController.MarkerEntry) found;
        // Always returns false, whatever the owner.
        return false;
    }

    @Override
    public final void onMarkerDragStart(MapMarker markerItem) {
        Object found = this.ownerByItem.get(markerItem);
        MarkerWindowController.MarkerEntry entry = (MarkerWindowController.MarkerEntry) found;
    }

    @Override
    public final void onMarkerDragEnd(MapMarker markerItem) {
        Object found = this.ownerByItem.get(markerItem);
        MarkerWindowController.MarkerEntry entry = (MarkerWindowController.MarkerEntry) found;
    }

    public final class MarkerEntry extends ListenerRegistry.ItemSet {
        /**
         * Null until assigned. The info-window lookups then return null for this entry's markers.
         */
        public GoogleMap.InfoWindowView adapter;

        public MarkerEntry() {
            super();
        }
    }
}
