/*
 * Shared map callbacks for the drawing tools: marker drags reshape the polygon being drawn and
 * keep its midpoint markers halfway between neighbouring vertices, and bitmap loads set the icon
 * and anchor of the current marker. The continuation, drag start and end, onStart and onStop do
 * nothing. The class keeps no state of its own; it reads and writes static fields of PolygonDrawer
 * and MarkerDrawer, so it only acts on the current polygon or marker. NOOP, NOOP2 and NOOP3 are
 * separate instances that behave the same.
 */
package location;

import android.graphics.Bitmap;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.List;

import app.drawer.MarkerDrawer;
import app.drawer.MarkerIconLoader;
import app.drawer.PolygonDrawer;
import app.geo4.GeoFormat;
import app.mapui.MapFragment;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class MapEventListener implements Continuation<Object, Object>, MarkerIconLoader.Callback, GoogleMap.OnMarkerDragListener {
    public static final MapEventListener NOOP = new MapEventListener();
    public static final MapEventListener NOOP2 = new MapEventListener();
    public static final MapEventListener NOOP3 = new MapEventListener();

    @Override
    public void onMarkerDrag(Marker m) {
        // Only markers in vertexMarkers that carry a tag are handled; the tag must be an Integer
        // and is used as an index into the polygon's points.
        if (PolygonDrawer.vertexMarkers.contains(m) && m.getTag() != null) {
            Object tag = m.getTag();
            if (tag != null) {
                int index = (Integer) tag;
                // A marker that is also in midMarkers edits the point after its tag, so a midpoint
                // tagged 2 moves point 3.
                if (PolygonDrawer.midMarkers.contains(m)) {
                    index++;
                }
                Polygon polygon = PolygonDrawer.currentPolygon;
                List<LatLng> points;
                if (polygon != null) {
                    points = polygon.getPoints();
                } else {
                    points = null;
                }
                // getPoints returns a copy, so edits take effect only through setPoints below;
                // with two or more points the last is removed first, so a 5-point list becomes 4.
                if ((points != null ? points.size() : 1) > 1 && points != null) {
                    points.remove(CollectionsKt.getLastIndex(points));
                }
                if (points != null) {
                    // index must be below the trimmed size, otherwise set throws
                    // IndexOutOfBoundsException.
                    points.set(index, m.getPosition());
                }
                Polygon polygon2 = PolygonDrawer.currentPolygon;
                if (polygon2 != null && points != null) {
                    polygon2.setPoints(points);
                }
                // Throws UninitializedPropertyAccessException while frMap is not set.
                MapFragment mapFragment = PolygonDrawer.INSTANCE.getFrMap();
                TextView measureView = mapFragment.getBinding().tvMeasure;
                Intrinsics.checkNotNullExpressionValue(measureView, "frMap.binding.tvMeasure");
                GeoFormat.showPolygonInfo(measureView, PolygonDrawer.currentPolygon);
                // A dragged midpoint stops here, so no neighbouring midpoint markers are moved for
                // it.
                if (PolygonDrawer.midMarkers.contains(m)) {
                    return;
                }
                // midMarkers[index-1] sits between points index-1 and index; dragging vertex 2
                // recentres midMarkers[1] at the great-circle halfway point of points 1 and 2.
                if (index > 0) {
                    ArrayList<Marker> midMarkers = PolygonDrawer.midMarkers;
                    int i = index - 1;
                    midMarkers.get(i)
                            .setPosition(SphericalUtil.interpolate(points != null ? points.get(i) : null, points != null ? points.get(index) : null, 0.5));
                }
                // The last vertex has no following midpoint; with 4 points getLastIndex is 3, so
                // vertex 3 skips this while vertex 1 moves midMarkers[1].
                if (index < (points != null ? CollectionsKt.getLastIndex(points) : 0)) {
                    PolygonDrawer.midMarkers.get(index)
                            .setPosition(SphericalUtil.interpolate(points != null ? points.get(index) : null,
                            points != null ? points.get(index + 1) : null, 0.5));
                }
            }
        }
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
    }

    @Override
    public Object then(Task<Object> token) {
        // Returns null for any task, so a chained continuation always yields null.
        return null;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // A null bitmap throws NullPointerException here, before any marker changes.
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        // Does nothing when no marker is current; otherwise the loaded bitmap becomes its icon.
        Marker marker = MarkerDrawer.currentMarker;
        if (marker != null) {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
        Marker marker2 = MarkerDrawer.currentMarker;
        if (marker2 != null) {
            // Anchor 0.5 centres the icon when the icon name contains "anchorcenter", matched
            // case-sensitively; otherwise 1.0 pins the bottom edge to the position.
            float anchor = !StringsKt.contains(MarkerDrawer.currentData.markericon, "anchorcenter", false) ? 1.0f : 0.5f;
            marker2.setAnchor(0.5f, anchor);
        }
    }

    public void onStop() {
    }

    public void onStart() {
    }
}
