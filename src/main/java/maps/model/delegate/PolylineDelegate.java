/*
 * Declares the binder interface for one polyline: points and item list, color, width, z-index,
 * pattern, geodesic and clickable flags, tag, comparison and removal.
 */
package maps.model.delegate;

import android.os.IInterface;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface PolylineDelegate extends IInterface {
    int getColor();

    ArrayList getPoints();

    IObjectWrapper getTag();

    boolean isEqualTo(PolylineDelegate polyline);

    void remove();

    void setClickable(boolean clickable);

    void setColor(int color);

    void setGeodesic(boolean geodesic);

    /**
     * The item list and the points are separate calls with separate codes in the proxy.
     */
    void setItemList(ArrayList list);

    void setPatterns(IObjectWrapper patterns);

    void setPoints(List list);

    void setWidth(float width);

    void setZIndex(float zIndex);
}
