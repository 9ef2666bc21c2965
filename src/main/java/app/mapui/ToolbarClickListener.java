package app.mapui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.drabelor.App;
import com.drabelor.mgrsutmmappro.R;

import app.anim.BounceRunnable;
import app.anim.DimenUtils;
import app.anim.MoveUpdateListener;
import app.drawer.MapCacheResetter;
import app.drawer.MarkerDrawer;
import app.drawer.PolygonDrawer;
import app.drawer.PolylineDrawer;
import app.map.model.CircleData;
import app.map.model.MarkerData;
import app.map.model.PolylineData;
import app.geo.AppUtils;
import app.util.MapUtils;

import java.util.List;

/**
 * Shared listener for the map toolbars; classId selects zoom, circle, marker, polygon or polyline
 * actions as the cases show.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final int $r8$classId;

    public ToolbarClickListener(int classId) {
        this.$r8$classId = classId;
    }

    @Override
    public final void onClick(View v) {
        switch (this.$r8$classId) {
            case 0:
                {
                    y6.a_2 map = MapFragment.map;
                    // Zoom in one level at a time, capped at 21; no effect before the map exists.
                    if (map != null && map.f().r < 21.0F) {
                        map.d(fe.k_2.n1(map.f().r + 1));
                    }
                    return;
                }
            case 1:
                {
                    y6.a_2 map = MapFragment.map;
                    // Zoom out one level at a time, never below 2.
                    if (map != null && map.f().r > 2.0F) {
                        map.d(fe.k_2.n1(map.f().r - 1));
                    }
                    return;
                }
            case 2:
                // A radius under 1 is treated as not entered, and the user is prompted instead of
                // drawing a circle.
                if (MapCacheResetter.pendingCircle.radius < 1.0) {
                    MapHostFragment frMap = MapCacheResetter.frMap;
                    FragmentActivity activity = frMap.c0();
                    MapHostFragment frMap2 = MapCacheResetter.frMap;
                    Toast.makeText(activity, frMap2.getString(R.string.please_enter_radius), 0).show();
                } else {
                    MapHostFragment frMap = MapCacheResetter.frMap;
                    // The radius is shown in the current unit and truncated to a whole number,
                    // e.g. 12.7 displays as 12.
                    frMap.getBinding().incEdit.etRadius.setText(String.valueOf((int) AppUtils.convertToUnitValue(MapCacheResetter.pendingCircle.radius)));
                    y6.a_2 map = MapFragment.map;
                    if (map != null) {
                        a7.d_2 measureItem = MapCacheResetter.measureItem;
                        // The first press creates the circle at the camera target; later presses
                        // move that same circle rather than adding another.
                        if (measureItem == null) {
                            CircleData pendingCircle = MapCacheResetter.pendingCircle;
                            LatLng target = map.f().q;
                            a7.e circleOptions = pendingCircle.toCircleOptions(target);
                            a7.d_2 circle;
                            try {
                                u6.t delegate = map.a.G1(circleOptions);
                                circle = new a7.d_2(delegate);
                            } catch (RemoteException e) {
                                throw new s2.c_2(e);
                            }
                            float density = App.density;
                            try {
                                // Stroke width is scaled by screen density so it looks the same
                                // across displays.
                                circle.a.z1(density);
                            } catch (RemoteException e) {
                                throw new s2.c_2(e);
                            }
                            MapCacheResetter.measureItem = circle;
                        } else {
                            // Animate the existing circle to the camera target
                            LatLng target = map.f().q;
                            ObjectAnimator sharedAnimator = DimenUtils.animator;
                            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 100.0F);
                            // Overshoot carries the shape slightly past the target before it
                            // settles.
                            animator.setInterpolator(new OvershootInterpolator());
                            qe.s_2 progress = new qe.s_2();
                            // The full offset is computed once; the update listener moves the
                            // circle by a fraction of it as the value runs 0 to 100.
                            double latitudeDelta = target.q - measureItem.a().q;
                            double longitudeDelta = target.r - measureItem.a().r;
                            animator.setDuration(500L);
                            animator.addUpdateListener(new MoveUpdateListener(progress, measureItem, latitudeDelta, longitudeDelta, 0));
                            animator.start();
                        }
                    }
                    // Reset runs after the circle is placed, so measureItem read below still
                    // refers to that circle.
                    MapCacheResetter.reset();
                    MapHostFragment frMap2 = MapCacheResetter.frMap;
                    TextView textView = frMap2.getBinding().tvMeasure;
                    MapUtils.showMeasure(textView, MapCacheResetter.measureItem);
                }
                return;
            case 3:
                {
                    MapHostFragment frMap = MapCacheResetter.frMap;
                    FragmentActivity activity = frMap.c0();
                    new f5.b_2(activity).b();
                    return;
                }
            case 4:
                {
                    MarkerDrawer markerDrawer = MarkerDrawer.instance;
                    y6.a_2 map = MapFragment.map;
                    if (map != null) {
                        MarkerData markerData = MarkerDrawer.currentData;
                        LatLng target = map.f().q;
                        // The stored position follows the camera target whether the marker is new
                        // or already exists.
                        markerData.position = MapUtils.formatPosition(target);
                        a7.m_2 currentMarker = MarkerDrawer.currentMarker;
                        if (currentMarker == null) {
                            // First placement: the marker sits at the camera centre and is
                            // anchored at the bottom middle.
                            a7.n_2 options = new a7.n_2();
                            options.e(map.f().q);
                            MarkerData markerData2 = MarkerDrawer.currentData;
                            options.r = markerData2.title;
                            options.s = markerData2.snippet;
                            options.A = 0.5F;
                            options.B = 1.0F;
                            options.t = fe.k_2.V();
                            a7.m_2 addMarker = map.a(options);
                            MarkerDrawer.currentMarker = addMarker;
                            MarkerDrawer markerDrawer2 = MarkerDrawer.instance;
                            MapHostFragment frMap = MarkerDrawer.frMap;
                            MarkerDrawer.setMarkerIcon$default(markerDrawer2, frMap.c0(), null, 0, 6);
                            a7.m_2 addedMarker = MarkerDrawer.currentMarker;
                            if (addedMarker != null) {
                                // Icon types containing anchorcenter bounce around their centre;
                                // others bounce from the bottom edge.
                                float anchor = xe.k_2.a1(MarkerDrawer.currentData.iconType, "anchorcenter", false) ? 0.5F : 1.0F;
                                Handler handler = new Handler();
                                long uptimeMillis = SystemClock.uptimeMillis();
                                BounceInterpolator interpolator = new BounceInterpolator();
                                handler.post(new BounceRunnable(uptimeMillis, interpolator, addedMarker, anchor, handler));
                            }
                        } else {
                            // Animate the existing marker to the stored position
                            LatLng position = MarkerDrawer.currentData.getLatLng();
                            ObjectAnimator sharedAnimator = DimenUtils.animator;
                            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 100.0F);
                            animator.setInterpolator(new OvershootInterpolator());
                            qe.s_2 progress = new qe.s_2();
                            double latitudeDelta = position.q - currentMarker.a().q;
                            double longitudeDelta = position.r - currentMarker.a().r;
                            animator.setDuration(500L);
                            animator.addUpdateListener(new MoveUpdateListener(progress, currentMarker, latitudeDelta, longitudeDelta, 1));
                            animator.start();
                        }
                        // Runs for both new and moved markers; markerAnimator may return null, in
                        // which case nothing plays.
                        ObjectAnimator animator = DimenUtils.markerAnimator(MarkerDrawer.currentMarker);
                        if (animator != null) {
                            animator.start();
                        }
                    }
                    return;
                }
            case 5:
                {
                    MapHostFragment frMap = MarkerDrawer.frMap;
                    FragmentActivity activity = frMap.c0();
                    new f5.b_2(activity).b();
                    return;
                }
            case 6:
                {
                    MapHostFragment frMap = MarkerDrawer.frMap;
                    ImageButton imageButton = frMap.getBinding().incEdit.btnIcon;
                    MapHostFragment frMap2 = MarkerDrawer.frMap;
                    FragmentActivity activity = frMap2.c0();
                    // Built only for its side effects on the icon button; the instance is not
                    // kept.
                    new h3.g_2(imageButton, activity);
                    return;
                }
            case 7:
                {
                    MapHostFragment mapFragment = PolygonDrawer.mapFragment;
                    FragmentActivity activity = mapFragment.c0();
                    new f5.b_2(activity).b();
                    return;
                }
            case 8:
                {
                    PolygonDrawer polygonDrawer = PolygonDrawer.instance;
                    y6.a_2 map = MapFragment.map;
                    if (map != null) {
                        PolygonDrawer polygonDrawer2 = PolygonDrawer.instance;
                        LatLng latLng = map.f().q;
                        a7.p_2 currentPolygon = PolygonDrawer.currentPolygon;
                        if (currentPolygon != null) {
                            List<LatLng> points = currentPolygon.a();
                            // Insert before the closing point once the polygon has one
                            if (points.size() < 2) {
                                points.add(latLng);
                            } else {
                                points.add(points.size() - 1, latLng);
                            }
                            a7.p_2 polygon = PolygonDrawer.currentPolygon;
                            // The list from the polygon is edited locally, so it must be written
                            // back for the map to show the new point.
                            polygon.d(points);
                        } else {
                            // No map means currentPolygon stays null, and the next press tries to
                            // create it again.
                            a7.p_2 addPolygon = null;
                            y6.a_2 map2 = MapFragment.map;
                            if (map2 != null) {
                                a7.q_2 options = PolygonDrawer.selectedInfo.toPolygonOptions();
                                options.q.add(latLng);
                                addPolygon = map2.b(options);
                                float density = App.density;
                                try {
                                    // Stroke width is scaled by screen density.
                                    addPolygon.a.Z0(density);
                                } catch (RemoteException e) {
                                    throw new s2.c_2(e);
                                }
                            }
                            PolygonDrawer.currentPolygon = addPolygon;
                        }
                        // Vertex handles are redrawn after every change so they match the outline.
                        PolygonDrawer.redrawVertices();
                    }
                    return;
                }
            case 9:
                {
                    PolygonDrawer polygonDrawer = PolygonDrawer.instance;
                    int index = 0;
                    a7.p_2 currentPolygon = PolygonDrawer.currentPolygon;
                    if (currentPolygon != null) {
                        List<LatLng> points = currentPolygon.a();
                        if (points != null) {
                            // index is taken from fe.k_2.c0 on the point list and then
                            // decremented; removePoint receives the result.
                            index = fe.k_2.c0(points);
                        }
                    }
                    // With no polygon, index becomes -1 before removePoint is called.
                    index--;
                    PolygonDrawer.removePoint(index);
                    return;
                }
            case 10:
                {
                    MapHostFragment mapFragment = PolylineDrawer.mapFragment;
                    FragmentActivity activity = mapFragment.c0();
                    new f5.b_2(activity).b();
                    return;
                }
            case 11:
                {
                    PolylineDrawer polylineDrawer = PolylineDrawer.INSTANCE;
                    y6.a_2 map = MapFragment.map;
                    if (map != null) {
                        CameraPosition cameraPosition = map.f();
                        if (cameraPosition != null) {
                            PolylineDrawer polylineDrawer2 = PolylineDrawer.INSTANCE;
                            LatLng target = cameraPosition.q;
                            a7.r_2 polyline = PolylineDrawer.polyline;
                            if (polyline != null) {
                                List<LatLng> points = polyline.a();
                                // Unlike polygons, polyline points are always appended to the end.
                                if (points != null) {
                                    points.add(target);
                                }
                                if (points != null) {
                                    a7.r_2 polyline2 = PolylineDrawer.polyline;
                                    polyline2.d(points);
                                }
                            } else {
                                a7.r_2 addPolyline = null;
                                y6.a_2 map2 = MapFragment.map;
                                if (map2 != null) {
                                    PolylineData polylineData = PolylineDrawer.currentItem;
                                    a7.s_2 options = new a7.s_2();
                                    // A new polyline starts from the stored points, then the
                                    // camera target is appended as its final point.
                                    options.e(MapUtils.toLatLngList(polylineData.points));
                                    options.v = true;
                                    options.s = polylineData.color;
                                    options.w = true;
                                    options.z = 2;
                                    i6.m_2.i(options.q, "point must not be null.");
                                    options.q.add(target);
                                    addPolyline = map2.c(options);
                                    // Line width is twice the density, i.e. 2dp; with density 3 it
                                    // is 6 pixels.
                                    float width = App.density * 2;
                                    try {
                                        addPolyline.a.F(width);
                                    } catch (RemoteException e) {
                                        throw new s2.c_2(e);
                                    }
                                }
                                PolylineDrawer.polyline = addPolyline;
                            }
                            PolylineDrawer.redrawMarkers();
                        }
                    }
                    return;
                }
            default:
                {
                    PolylineDrawer polylineDrawer = PolylineDrawer.INSTANCE;
                    int index = 0;
                    a7.r_2 polyline = PolylineDrawer.polyline;
                    if (polyline != null) {
                        List<LatLng> points = polyline.a();
                        if (points != null) {
                            index = points.size();
                        }
                    }
                    // The last point is removed (size minus one); with no polyline or no points,
                    // removePoint receives -1.
                    index--;
                    PolylineDrawer.removePoint(index);
                    return;
                }
        }
    }
}
