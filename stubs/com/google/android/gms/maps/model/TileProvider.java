// Stand-in for the Google Maps SDK (com.google.android.gms.maps): gives the tiles of a tile overlay.
package com.google.android.gms.maps.model;

public interface TileProvider {
    /** Returned for a tile that does not exist. */
    Tile NO_TILE = new Tile(-1, -1, null);

    Tile getTile(int x, int y, int zoom);
}
