package maps.model.delegate;

import android.graphics.Bitmap;
import android.os.IInterface;

import wrapper.CameraUpdateHandle;

/**
 * Produces marker icon handles for use with MarkerDelegate.setIcon.
 */
public interface BitmapDescriptorFactoryDelegate extends IInterface {
    CameraUpdateHandle fromBitmap(Bitmap bitmap);

    CameraUpdateHandle getDefaultMarker();

    CameraUpdateHandle getHueMarker(float f);

    /**
     * Built from a fixed app resource.
     */
    CameraUpdateHandle getTransparentBitmap();
}
