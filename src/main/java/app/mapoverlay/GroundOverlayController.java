package app.mapoverlay;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.GroundOverlay;

/**
 * Registry for GroundOverlay items. onConnected installs the map click listener that routes
 * ground-overlay clicks here.
 */
public final class GroundOverlayController extends ListenerRegistry implements GoogleMap.OnGroundOverlayClickListener {
    @Override
    public final void onItemRemoved(Object item) {
        // The cast throws ClassCastException for anything but a GroundOverlay.
        GroundOverlay groundOverlay = (GroundOverlay) item;
        // Removing a ground overlay from its set also removes it from the map.
        groundOverlay.remove();
    }

    public GroundOverlayController(GoogleMap client) {
        super(client);
    }

    @Override
    public final void onConnected() {
        // With a null client no callback is installed and nothing reaches this registry.
        if (this.client != null) {
            // This replaces any ground-overlay click listener already set on the map.
            this.client.setOnGroundOverlayClickListener(this);
        }

    }

    @Override
    public final void onGroundOverlayClick(GroundOverlay groundOverlay) {
        // Overlays with no entry in ownerByItem, or whose set has no listener, are ignored.
        GroundOverlayController.GroundOverlayItems items = (GroundOverlayController.GroundOverlayItems) this.ownerByItem.get(groundOverlay);
        if (items != null && items.clickListener != null) {
            items.clickListener.onGroundOverlayClick(groundOverlay);
        }
    }

    /**
     * Inner, not static: each set is created through a controller instance.
     */
    public final class GroundOverlayItems extends ListenerRegistry.ItemSet {
        /** The listener this set's items' clicks go to; null skips them. */
        public GoogleMap.OnGroundOverlayClickListener clickListener;

        public GroundOverlayItems() {
            super();
        }
    }
}
