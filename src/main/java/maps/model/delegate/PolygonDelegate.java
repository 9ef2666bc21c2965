/*
 * Declares the binder interface for one polygon: points, holes, stroke and fill styling, geodesic
 * and clickable flags, z-index, tag, comparison and removal.
 */
package maps.model.delegate;

import android.os.IInterface;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface PolygonDelegate extends IInterface {
    IObjectWrapper getTag();

    ArrayList getHoles();

    int getStrokeColor();

    boolean isEqualTo(PolygonDelegate polygon);

    void remove();

    void setClickable(boolean clickable);

    void setFillColor(int color);

    void setGeodesic(boolean geodesic);

    /**
     * Points are a raw List, and the elements must be Parcelable for the proxy's writeTypedList.
     */
    void setPoints(List list);

    void setStrokeColor(int color);

    void setStrokeWidth(float width);

    void setTag(IObjectWrapper tag);

    void setZIndex(float zIndex);
}
