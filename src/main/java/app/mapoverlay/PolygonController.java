package app.mapoverlay;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polygon;

/**
 * Registry for Polygon objects. Clicks arrive through the polygon listener that onConnected adds.
 */
public final class PolygonController extends ListenerRegistry implements GoogleMap.OnPolygonClickListener {
    public PolygonController(GoogleMap client) {
        super(client);
    }

    @Override
    public final void onItemRemoved(Object item) {
        ((Polygon) item).remove();
    }

    @Override
    public final void onConnected() {
        // With a null client no listener is added, so clicks never reach this registry.
        if (this.client != null) {
            this.client.setOnPolygonClickListener(this);
        }

    }

    @Override
    public final void onPolygonClick(Polygon polygon) {
        PolygonController.PolygonItems items = (PolygonController.PolygonItems) this.ownerByItem.get(polygon);
        if (items != null && items.clickListener != null) {
            items.clickListener.onPolygonClick(polygon);
        }
    }

    public final class PolygonItems extends ListenerRegistry.ItemSet {
        /** The listener this set's items' clicks go to; null skips them. */
        public GoogleMap.OnPolygonClickListener clickListener;

        public PolygonItems() {
            super();
        }
    }
}
