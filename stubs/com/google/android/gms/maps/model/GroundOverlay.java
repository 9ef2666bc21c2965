// Stand-in for the Google Maps SDK (com.google.android.gms.maps): an image laid on the map.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class GroundOverlay {
    private final Collection<Object> onMap;
    final LatLngBounds bounds;
    boolean visible;

    public GroundOverlay(GroundOverlayOptions options, Collection<Object> onMap) {
        this.onMap = onMap;
        this.bounds = options.bounds;
        this.visible = options.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        onMap.remove(this);
    }
}
