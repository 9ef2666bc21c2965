package app.mapoverlay;

import app.map.GoogleMap;
import app.model.PolygonItem;

/**
 * Registry for PolygonItem objects. Clicks arrive through the polyline listener that onConnected
 * adds.
 */
public final class PolylineController extends ListenerRegistry implements GoogleMap.PolylineListener {
    public PolylineController(GoogleMap client) {
        super(client);
    }

    @Override
    public final void onItemRemoved(Object itemItem) {
        ((PolygonItem) itemItem).remove();
    }

    @Override
    public final void onConnected() {
        // With a null client no listener is added, so clicks never reach this registry.
        if (this.client != null) {
            this.client.addPolylineListener(this);
        }

    }

    @Override
    public final void onPolylineClick(PolygonItem polygonItem) {
        Object found = this.ownerByItem.get(polygonItem);
        PolylineController.PolylineItems items = (PolylineController.PolylineItems) found;
    }

    public final class PolylineItems extends ListenerRegistry.ItemSet {
        public PolylineItems() {
            super();
        }
    }
}
