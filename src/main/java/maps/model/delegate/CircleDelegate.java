/*
 * Declares the binder interface for one map circle: reading and changing its center, radius,
 * colors, stroke width and holes, plus tag lookup, comparison with another circle, and removal.
 */
package maps.model.delegate;

import android.os.IInterface;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface CircleDelegate extends IInterface {
    LatLng getCenter();

    int getFillColor();

    double getRadius();

    int getStrokeColor();

    IObjectWrapper getTag();

    boolean isEqualTo(CircleDelegate circle);

    void remove();

    void setCenter(LatLng latlng);

    void setFillColor(int color);

    void setHoles(IObjectWrapper holes);

    void setRadius(double radius);

    void setStrokeColor(int color);

    void setStrokeWidth(float width);
}
