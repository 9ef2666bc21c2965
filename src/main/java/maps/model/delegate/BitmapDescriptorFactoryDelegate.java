/*
 * Declares the binder interface that produces wrapped bitmap descriptors from a bitmap, a default
 * marker, a hue or a transparent image.
 */
package maps.model.delegate;

import android.graphics.Bitmap;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface BitmapDescriptorFactoryDelegate extends IInterface {
    IObjectWrapper fromBitmap(Bitmap bitmap);

    IObjectWrapper getDefaultMarker();

    IObjectWrapper getHueMarker(float hue);

    IObjectWrapper getTransparentBitmap();
}
