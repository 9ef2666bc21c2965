// Stand-in for the Google Maps SDK (com.google.android.gms.maps): a tile overlay on the map; as
// the renderer would, it draws the tiles its provider gives for the part of the map drawn.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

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

    public float getZIndex() {
        return zIndex;
    }

    /**
     * Draws the tiles of [zoom] that the canvas shows, where the world's top left corner is at
     * (left, top) and a tile is tileSize wide.
     */
    public void draw(Canvas canvas, int zoom, double left, double top, double tileSize) {
        if (!visible) {
            return;
        }
        Rect shown = canvas.getClipBounds();
        int count = 1 << zoom;
        for (int x = (int) Math.max(0, Math.floor((shown.left - left) / tileSize)); x < count && left + x * tileSize < shown.right; x++) {
            for (int y = (int) Math.max(0, Math.floor((shown.top - top) / tileSize)); y < count && top + y * tileSize < shown.bottom; y++) {
                Tile tile = tileProvider.getTile(x, y, zoom);
                // A null tile is skipped like NO_TILE and is asked for again only on the next
                // draw. The Maps SDK instead retries null tiles with backoff.
                Bitmap image = tile == null || tile.data == null ? null : BitmapFactory.decodeByteArray(tile.data, 0, tile.data.length);
                if (image != null) {
                    float l = (float) (left + x * tileSize);
                    float t = (float) (top + y * tileSize);
                    canvas.drawBitmap(image, null, new RectF(l, t, l + (float) tileSize, t + (float) tileSize), null);
                }
            }
        }
    }

    /** Tiles are asked for on each draw, so there is no cache to clear. */
    public void clearTileCache() {
    }

    public void remove() {
        onMap.remove(this);
    }
}
