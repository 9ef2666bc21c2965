package app.mapoverlay;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polyline;

/**
 * Registry for Polyline objects. Clicks arrive through the polyline listener that onConnected
 * adds.
 */
public final class PolylineController extends ListenerRegistry implements GoogleMap.OnPolylineClickListener {
    public PolylineController(GoogleMap client) {
        super(client);
    }

    @Override
    public final void onItemRemoved(Object item) {
        ((Polyline) item).remove();
    }

    @Override
    public final void onConnected() {
        // With a null client no listener is added, so clicks never reach this registry.
        if (this.client != null) {
            this.client.setOnPolylineClickListener(this);
        }

    }

    @Override
    public final void onPolylineClick(Polyline polyline) {
        PolylineController.PolylineItems items = (PolylineController.PolylineItems) this.ownerByItem.get(polyline);
        if (items != null && items.clickListener != null) {
            items.clickListener.onPolylineClick(polyline);
        }
    }

    public final class PolylineItems extends ListenerRegistry.ItemSet {
        /** The listener this set's items' clicks go to; null skips them. */
        public GoogleMap.OnPolylineClickListener clickListener;

        public PolylineItems() {
            super();
        }
    }
}
