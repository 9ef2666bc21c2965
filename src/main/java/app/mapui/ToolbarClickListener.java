/*
 * Routes each toolbar button to one action chosen by classId: zooming the map one level, or
 * editing the circle, marker, polygon or polyline that the drawer classes hold in static fields.
 * Placement actions take the camera target as the new position, and either create the shape on the
 * map or move or extend the existing one. The drawers' current data, current shape and fragment
 * are shared with the rest of the editing code, so each click acts on what earlier clicks and
 * edits left there. The map is fetched from MapFragment.Companion on every click, and a null map
 * skips the map work.
 */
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

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.drabelor.App;
import com.drabelor.mgrsutmmappro.R;

import app.anim.BounceRunnable;
import app.geo.DimenUtils;
import app.anim.MoveUpdateListener;
import app.drawer.CircleDrawer;
import app.drawer.MarkerDrawer;
import app.drawer.PolygonDrawer;
import app.drawer.PolylineDrawer;
import app.map.model.CircleData;
import app.map.model.MarkerData;
import app.map.model.PolylineData;
import app.geo.AppUtils;
import app.measure.GeoTextUtils;

import geo.LatLngUtils;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.util.Collections;
import java.util.List;

public final class ToolbarClickListener implements View.OnClickListener {
    /**
     * 0 is zoom in, 1 zoom out, 2 circle, 3, 5, 7 and 10 colour pickers, 4 marker, 6 icon picker,
     * 8 and 9 polygon add and remove, 11 polyline add; any other value removes a polyline point.
     */
    public final int classId;

    public ToolbarClickListener(int classId) {
        this.classId = classId;
    }

    @Override
    public final void onClick(View v) {
        switch (this.classId) {
            case 0:
                {
                    GoogleMap map = MapFragment.Companion.getGoogleMap();
                    // Zooms in only below 21: from 20.5 the request is 21.5, which the map clamps
                    // to its own maximum; moveCamera jumps there without animation.
                    if (map != null && map.getCameraPosition().zoom < 21.0F) {
                        map.moveCamera(CameraUpdateFactory.zoomTo(map.getCameraPosition().zoom + 1));
                    }
                    return;
                }
            case 1:
                {
                    GoogleMap map = MapFragment.Companion.getGoogleMap();
                    // Mirrors zoom-in with a floor check at 2: from 2.5 the request is 1.5, which
                    // the map clamps to its own minimum.
                    if (map != null && map.getCameraPosition().zoom > 2.0F) {
                        map.moveCamera(CameraUpdateFactory.zoomTo(map.getCameraPosition().zoom - 1));
                    }
                    return;
                }
            case 2:
                // The radius typed in the preferred unit; an empty or unreadable field gives none.
                Double typedRadius = StringsKt.toDoubleOrNull(CircleDrawer.frMap.getBinding().incEdit.etEditRadius.getText().toString());
                // A null parse result becomes 0, which the next check rejects; the 1.0 minimum is
                // tested after conversion out of the preferred unit.
                CircleDrawer.currentData.radius = typedRadius == null ? 0.0 : AppUtils.convertFromPreferredUnit(typedRadius);
                if (CircleDrawer.currentData.radius < 1.0) {
                    FragmentActivity activity = CircleDrawer.frMap.requireActivity();
                    Toast.makeText(activity, CircleDrawer.frMap.getString(R.string.please_enter_radius), Toast.LENGTH_SHORT).show();
                } else {
                    // The field is rewritten with the stored radius converted back and truncated,
                    // so a typed 12.7 shows as 12 while the stored radius keeps the fraction.
                    CircleDrawer.frMap.getBinding().incEdit.etEditRadius.setText(String.valueOf((int) AppUtils.convertToUnitValue(CircleDrawer.currentData.radius)));
                    GoogleMap map = MapFragment.Companion.getGoogleMap();
                    if (map != null) {
                        Circle measureItem = CircleDrawer.currentCircle;
                        // On first placement the circle is built from currentData at the camera
                        // target and kept in currentCircle, so later clicks take the moving branch
                        // instead.
                        if (measureItem == null) {
                            CircleData pendingCircle = CircleDrawer.currentData;
                            LatLng target = map.getCameraPosition().target;
                            CircleOptions circleOptions = pendingCircle.toCircleOptions(target);
                            // The stroke width is set after creation, to the raw density value,
                            // rather than in the options.
                            Circle circle = map.addCircle(circleOptions);
                            float density = App.Companion.getDensity();
                            circle.setStrokeWidth(density);
                            CircleDrawer.currentCircle = circle;
                        } else {
                            // Animate the existing circle to the camera target
                            LatLng target = map.getCameraPosition().target;
                            // Progress runs from 0 to 100 over 500 ms with overshoot; the latitude
                            // and longitude deltas are fixed at click time from the old centre,
                            // and MoveUpdateListener, with final argument 0, applies them to the
                            // circle.
                            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 100.0F);
                            animator.setInterpolator(new OvershootInterpolator());
                            Ref.FloatRef progress = new Ref.FloatRef();
                            double latitudeDelta = target.latitude - measureItem.getCenter().latitude;
                            double longitudeDelta = target.longitude - measureItem.getCenter().longitude;
                            animator.setDuration(500L);
                            animator.addUpdateListener(new MoveUpdateListener(progress, measureItem, latitudeDelta, longitudeDelta, 0));
                            animator.start();
                            // The new radius is applied at once, while only the centre animates.
                            measureItem.setRadius(CircleDrawer.currentData.radius);
                        }
                        // Reset runs after the circle is placed: its radius handle goes to where the
                        // circle now stands.
                        CircleDrawer.placeRadiusHandle(map.getCameraPosition().target);
                    }
                    // This runs even when the map is null, showing the measure of whatever circle
                    // is current.
                    TextView textView = CircleDrawer.frMap.getBinding().tvMeasure;
                    GeoTextUtils.showCircleMeasure(textView, CircleDrawer.currentCircle);
                }
                return;
            case 3:
                {
                    // Each colour-picker case builds the dialog on its own drawer's fragment;
                    // requireActivity throws IllegalStateException if that fragment is not
                    // attached.
                    MapFragment frMap = CircleDrawer.frMap;
                    FragmentActivity activity = frMap.requireActivity();
                    new ColorPickerDialog(activity).show();
                    return;
                }
            case 4:
                {
                    GoogleMap map = MapFragment.Companion.getGoogleMap();
                    if (map != null) {
                        MarkerData markerData = MarkerDrawer.currentData;
                        LatLng target = map.getCameraPosition().target;
                        // The position is stored as a one-point encoded polyline before the marker
                        // is created or moved, so the data and the marker agree on the camera
                        // target.
                        markerData.position = LatLngUtils.encodePolyline(Collections.singletonList(target));
                        Marker currentMarker = MarkerDrawer.currentMarker;
                        if (currentMarker == null) {
                            // A new marker takes AppUtils.labelIcon() as its first icon and the
                            // stored title and snippet, with its info window anchored at the
                            // icon's bottom centre; setMarkerIcon is then called with the stored
                            // icon name and colour.
                            MarkerOptions options = new MarkerOptions();
                            options.position(map.getCameraPosition().target);
                            MarkerData markerData2 = MarkerDrawer.currentData;
                            options.title(markerData2.title);
                            options.snippet(markerData2.snippet);
                            options.infoWindowAnchor(0.5F, 1.0F);
                            options.icon(AppUtils.labelIcon());
                            Marker addMarker = map.addMarker(options);
                            MarkerDrawer.currentMarker = addMarker;
                            MarkerDrawer.setMarkerIcon(MarkerDrawer.frMap.requireActivity(), markerData2.markericon, markerData2.color);
                            Marker addedMarker = MarkerDrawer.currentMarker;
                            if (addedMarker != null) {
                                // The anchor handed to the bounce is 0.5 for icon names containing
                                // anchorcenter, matched with case, and 1.0 otherwise.
                                float anchor = StringsKt.contains(MarkerDrawer.currentData.markericon, "anchorcenter", false) ? 0.5F : 1.0F;
                                // The no-argument Handler uses the looper of the thread running
                                // onClick, which is the UI thread for click listeners.
                                Handler handler = new Handler();
                                long uptimeMillis = SystemClock.uptimeMillis();
                                BounceInterpolator interpolator = new BounceInterpolator();
                                handler.post(new BounceRunnable(uptimeMillis, interpolator, addedMarker, anchor, handler));
                            }
                        } else {
                            // Animate the existing marker to the stored position
                            LatLng position = MarkerDrawer.currentData.getLatLng();
                            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 100.0F);
                            animator.setInterpolator(new OvershootInterpolator());
                            Ref.FloatRef progress = new Ref.FloatRef();
                            double latitudeDelta = position.latitude - currentMarker.getPosition().latitude;
                            double longitudeDelta = position.longitude - currentMarker.getPosition().longitude;
                            animator.setDuration(500L);
                            animator.addUpdateListener(new MoveUpdateListener(progress, currentMarker, latitudeDelta, longitudeDelta, 1));
                            animator.start();
                        }
                        // Runs after both branches, on the new or moved marker alike; a null
                        // animator is skipped.
                        ObjectAnimator animator = DimenUtils.markerAnimator(MarkerDrawer.currentMarker);
                        if (animator != null) {
                            animator.start();
                        }
                    }
                    return;
                }
            case 5:
                {
                    MapFragment frMap = MarkerDrawer.frMap;
                    FragmentActivity activity = frMap.requireActivity();
                    new ColorPickerDialog(activity).show();
                    return;
                }
            case 6:
                {
                    ImageButton imageButton = MarkerDrawer.frMap.getBinding().incEdit.btnIcon;
                    FragmentActivity activity = MarkerDrawer.frMap.requireActivity();
                    // The popup is only constructed here; nothing keeps the instance after the
                    // click.
                    new IconPickerPopup(imageButton, activity);
                    return;
                }
            case 7:
                {
                    MapFragment mapFragment = PolygonDrawer.frMap;
                    FragmentActivity activity = mapFragment.requireActivity();
                    new ColorPickerDialog(activity).show();
                    return;
                }
            case 8:
                {
                    GoogleMap map = MapFragment.Companion.getGoogleMap();
                    if (map != null) {
                        LatLng latLng = map.getCameraPosition().target;
                        Polygon currentPolygon = PolygonDrawer.currentPolygon;
                        if (currentPolygon != null) {
                            // getPoints returns a copy, so the edit takes effect only through
                            // setPoints; with a closing point, [A, B, A] becomes [A, B, C, A], and
                            // with fewer than two points C is appended.
                            List<LatLng> points = currentPolygon.getPoints();
                            // Insert before the closing point once the polygon has one
                            if (points.size() < 2) {
                                points.add(latLng);
                            } else {
                                points.add(points.size() - 1, latLng);
                            }
                            PolygonDrawer.currentPolygon.setPoints(points);
                        } else {
                            // For the first vertex a polygon is made with the stored style and
                            // only the target point; if the second map lookup is null,
                            // currentPolygon becomes null.
                            Polygon addPolygon = null;
                            GoogleMap map2 = MapFragment.Companion.getGoogleMap();
                            if (map2 != null) {
                                PolygonOptions options = PolygonDrawer.selectedInfo.toPolygonOptions();
                                options.add(latLng);
                                addPolygon = map2.addPolygon(options);
                                float density = App.Companion.getDensity();
                                addPolygon.setStrokeWidth(density);
                            }
                            PolygonDrawer.currentPolygon = addPolygon;
                        }
                        // Vertex handles are redrawn after either branch.
                        PolygonDrawer.INSTANCE.redrawVertices();
                    }
                    return;
                }
            case 9:
                {
                    int index = 0;
                    Polygon currentPolygon = PolygonDrawer.currentPolygon;
                    if (currentPolygon != null) {
                        List<LatLng> points = currentPolygon.getPoints();
                        if (points != null) {
                            // index is the last index of the point list, then
                            // decremented; removePoint receives the result.
                            index = points.size() - 1;
                        }
                    }
                    // For [A, B, C, A] the index is 3 and then 2, so C, the vertex case 8 inserted
                    // last, is removed; with no polygon removePoint receives -1.
                    index--;
                    PolygonDrawer.INSTANCE.removePoint(index);
                    return;
                }
            case 10:
                {
                    MapFragment mapFragment = PolylineDrawer.frMap;
                    FragmentActivity activity = mapFragment.requireActivity();
                    new ColorPickerDialog(activity).show();
                    return;
                }
            case 11:
                {
                    GoogleMap map = MapFragment.Companion.getGoogleMap();
                    if (map != null) {
                        CameraPosition cameraPosition = map.getCameraPosition();
                        if (cameraPosition != null) {
                            LatLng target = cameraPosition.target;
                            Polyline polyline = PolylineDrawer.polyline;
                            if (polyline != null) {
                                // The target is appended at the end of a copied point list, which
                                // is then written back with setPoints.
                                List<LatLng> points = polyline.getPoints();
                                if (points != null) {
                                    points.add(target);
                                }
                                if (points != null) {
                                    PolylineDrawer.polyline.setPoints(points);
                                }
                            } else {
                                // For the first point, a new polyline starts from the points
                                // already encoded in currentItem plus the target; it is geodesic,
                                // clickable and round-jointed, in the stored colour, with a width
                                // of twice the density value.
                                Polyline addPolyline = null;
                                GoogleMap map2 = MapFragment.Companion.getGoogleMap();
                                if (map2 != null) {
                                    PolylineData polylineData = PolylineDrawer.currentItem;
                                    PolylineOptions options = new PolylineOptions();
                                    options.addAll(LatLngUtils.decodePolyline(polylineData.points));
                                    options.geodesic(true);
                                    options.color(polylineData.color);
                                    options.clickable(true);
                                    options.jointType(JointType.ROUND);
                                    options.add(target);
                                    addPolyline = map2.addPolyline(options);
                                    float width = App.Companion.getDensity() * 2;
                                    addPolyline.setWidth(width);
                                }
                                PolylineDrawer.polyline = addPolyline;
                            }
                            // Point markers are redrawn after either branch.
                            PolylineDrawer.INSTANCE.redrawMarkers();
                        }
                    }
                    return;
                }
            default:
                {
                    int index = 0;
                    Polyline polyline = PolylineDrawer.polyline;
                    if (polyline != null) {
                        List<LatLng> points = polyline.getPoints();
                        if (points != null) {
                            index = points.size();
                        }
                    }
                    // Unlike the polygon case, no closing point is skipped: for [A, B, C] the
                    // index is 2 and C, the last point added, is removed; with no polyline the
                    // index is -1.
                    index--;
                    PolylineDrawer.INSTANCE.removePoint(index);
                    return;
                }
        }
    }
}
