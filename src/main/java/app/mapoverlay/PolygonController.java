package app.mapoverlay;

import app.map.GoogleMap;
import app.model.Polyline;

/**
 * Registry for Polyline objects. Clicks arrive through the polygon listener that onConnected adds.
 */
public final class PolygonController extends ListenerRegistry implements GoogleMap.PolygonListener {
    public PolygonController(GoogleMap client) {
        super(client);
    }

    @Override
    public final void onItemRemoved(Object itemItem) {
        ((Polyline) itemItem).remove();
    }

    @Override
    public final void onConnected() {
        // With a null client no listener is added, so clicks never reach this registry.
        if (this.client != null) {
            this.client.addPolygonListener(this);
        }

    }

    @Override
    public final void onPolygonClick(Polyline polyline) {
        Object found = this.ownerByItem.get(polyline);
        PolygonController.PolygonItems items = (PolygonController.PolygonItems) found;
    }

    public final class PolygonItems extends ListenerRegistry.ItemSet {
        public PolygonItems() {
            super();
        }
    }
}
