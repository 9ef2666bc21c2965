/*
 * Declares the ground overlay binder interface: clearing the image, reading the z-index,
 * comparison and removal.
 */
package maps.model.delegate;

import android.os.IInterface;

public interface GroundOverlayDelegate extends IInterface {
    void clearImage();

    float getZIndex();

    boolean isEqualTo(GroundOverlayDelegate groundOverlay);

    void remove();
}
