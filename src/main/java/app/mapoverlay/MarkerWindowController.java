/*
 * Routes every marker event from the map to the MarkerEntry that owns the marker. onConnected runs
 * on the main thread after construction and registers this one object as the map's info-window
 * click, long-click, marker click, marker drag and info-window listener. Each handler looks the
 * marker up in ownerByItem and forwards to the entry's matching listener, doing nothing when the
 * marker has no owner or that listener is null. Removing a marker from its entry also removes it
 * from the map.
 */
package app.mapoverlay;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import android.view.View;

public final class MarkerWindowController extends ListenerRegistry implements GoogleMap.OnInfoWindowClickListener, GoogleMap.OnInfoWindowLongClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMarkerDragListener, GoogleMap.InfoWindowAdapter {
    @Override
    public final View getInfoWindow(Marker marker) {
        // Returning null lets the map fall back to getInfoContents for the same marker.
        MarkerWindowController.MarkerEntry entry = (MarkerWindowController.MarkerEntry) this.ownerByItem.get(marker);
        if (entry != null) {
            GoogleMap.InfoWindowAdapter adapter = entry.adapter;
            if (adapter != null) {
                return adapter.getInfoWindow(marker);
            }
        }
        return null;
    }

    @Override
    public final View getInfoContents(Marker marker) {
        // Null here, after getInfoWindow also gave null, makes the map draw its default info
        // window.
        MarkerWindowController.MarkerEntry entry = (MarkerWindowController.MarkerEntry) this.ownerByItem.get(marker);
        if (entry != null) {
            GoogleMap.InfoWindowAdapter adapter = entry.adapter;
            if (adapter != null) {
                return adapter.getInfoContents(marker);
            }
        }
        return null;
    }

    @Override
    public final void onConnected() {
        // The map keeps one listener per event type, so these calls replace any set earlier, and a
        // later setter elsewhere would stop events reaching this registry.
        if (this.client != null) {
            // Registrations run in a fixed order: info-window click, info-window long-click,
            // marker click, marker drag, info-window adapter.
            this.client.setOnInfoWindowClickListener(this);
            this.client.setOnInfoWindowLongClickListener(this);
            this.client.setOnMarkerClickListener(this);
            this.client.setOnMarkerDragListener(this);
            this.client.setInfoWindowAdapter(this);
        }

    }

    public MarkerWindowController(GoogleMap client) {
        super(client);
    }

    @Override
    public final void onInfoWindowClick(Marker marker) {
        MarkerWindowController.MarkerEntry entry = (MarkerWindowController.MarkerEntry) this.ownerByItem.get(marker);
        if (entry != null && entry.infoWindowClickListener != null) {
            entry.infoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    @Override
    public final void onInfoWindowLongClick(Marker marker) {
        MarkerWindowController.MarkerEntry entry = (MarkerWindowController.MarkerEntry) this.ownerByItem.get(marker);
        if (entry != null && entry.infoWindowLongClickListener != null) {
            entry.infoWindowLongClickListener.onInfoWindowLongClick(marker);
        }
    }

    /**
     * Called by ItemSet.removeItem after the marker has left its entry and ownerByItem.
     */
    @Override
    public final void onItemRemoved(Object item) {
        ((Marker) item).remove();
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        MarkerWindowController.MarkerEntry entry = (MarkerWindowController.MarkerEntry) this.ownerByItem.get(marker);
        // False, for the map's default behaviour, unless the owner's listener consumes the click.
        return entry != null && entry.clickListener != null && entry.clickListener.onMarkerClick(marker);
    }

    /**
     * Start, move and end of a drag all go to the same dragListener of the owning entry.
     */
    @Override
    public final void onMarkerDragStart(Marker marker) {
        MarkerWindowController.MarkerEntry entry = (MarkerWindowController.MarkerEntry) this.ownerByItem.get(marker);
        if (entry != null && entry.dragListener != null) {
            entry.dragListener.onMarkerDragStart(marker);
        }
    }

    @Override
    public final void onMarkerDragEnd(Marker marker) {
        MarkerWindowController.MarkerEntry entry = (MarkerWindowController.MarkerEntry) this.ownerByItem.get(marker);
        if (entry != null && entry.dragListener != null) {
            entry.dragListener.onMarkerDragEnd(marker);
        }
    }

    @Override
    public final void onMarkerDrag(Marker marker) {
        MarkerWindowController.MarkerEntry entry = (MarkerWindowController.MarkerEntry) this.ownerByItem.get(marker);
        if (entry != null && entry.dragListener != null) {
            entry.dragListener.onMarkerDrag(marker);
        }
    }

    public final class MarkerEntry extends ListenerRegistry.ItemSet {
        /**
         * A null adapter, or a marker with no entry, leaves the info window to the map's default.
         */
        public GoogleMap.InfoWindowAdapter adapter;
        /** The listeners this entry's markers' events go to; null ones are skipped. */
        public GoogleMap.OnMarkerClickListener clickListener;
        /**
         * Receives all three drag callbacks for this entry's markers.
         */
        public GoogleMap.OnMarkerDragListener dragListener;
        public GoogleMap.OnInfoWindowClickListener infoWindowClickListener;
        public GoogleMap.OnInfoWindowLongClickListener infoWindowLongClickListener;

        public MarkerEntry() {
            super();
        }
    }
}
