/*
 * Declares the tile overlay binder interface: tile size, fade-in, transparency, comparison and
 * removal.
 */
package maps.model.delegate;

import android.os.IInterface;

public interface TileOverlayDelegate extends IInterface {
    int getTileSize();

    boolean isEqualTo(TileOverlayDelegate tileOverlay);

    void remove();

    void setFadeIn(boolean fadeIn);

    void setTransparency(float transparency);
}
