// Stand-in for the Google Maps SDK (com.google.android.gms.maps): a tile overlay on the map.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class TileOverlay {
    private final Collection<Object> onMap;
    final TileProvider tileProvider;
    final float zIndex;
    boolean visible = true;

    public TileOverlay(TileOverlayOptions options, Collection<Object> onMap) {
        this.onMap = onMap;
        this.tileProvider = options.tileProvider;
        this.zIndex = options.zIndex;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Nothing is drawn, so there is no cache to clear. */
    public void clearTileCache() {
    }

    public void remove() {
        onMap.remove(this);
    }
}
