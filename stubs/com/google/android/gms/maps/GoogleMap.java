// Stand-in for the Google Maps SDK (com.google.android.gms.maps): an in-memory map that keeps
// what is added to it, its camera, type, style, padding, UI settings and listeners, applies
// camera updates at once and draws only its tile overlays, whose tiles it asks for when its view is
// drawn. As the renderer would, it turns a tap on its view into the marker, info window, shape or map
// click, a long press and move on a draggable marker into drag events,
// and builds a marker's info window through the adapter.
package com.google.android.gms.maps;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapShape;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;
    /** View size used while the map's view has not been laid out. */
    static final int DEFAULT_WIDTH = 1080;
    static final int DEFAULT_HEIGHT = 1920;

    private final View view;
    /** Markers, polylines, polygons, circles, ground and tile overlays, in the order added. */
    final List<Object> shapes = new ArrayList<>();
    private int nextId;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private final UiSettings uiSettings = new UiSettings();
    int mapType = 1;
    MapStyleOptions mapStyle;
    final int[] padding = new int[4];
    boolean myLocationEnabled;

    OnMapClickListener onMapClickListener;
    OnMarkerClickListener onMarkerClickListener;
    OnMarkerDragListener onMarkerDragListener;
    OnPolylineClickListener onPolylineClickListener;
    OnPolygonClickListener onPolygonClickListener;
    OnCircleClickListener onCircleClickListener;
    OnGroundOverlayClickListener onGroundOverlayClickListener;
    OnInfoWindowClickListener onInfoWindowClickListener;
    OnInfoWindowLongClickListener onInfoWindowLongClickListener;
    InfoWindowAdapter infoWindowAdapter;
    OnCameraMoveListener onCameraMoveListener;
    OnCameraIdleListener onCameraIdleListener;

    /** The marker whose info window is shown (the SDK shows one at a time), and the window. */
    private Marker infoWindowMarker;
    private View infoWindow;
    /** Where and when the finger went down, the draggable marker under it, the one being dragged. */
    private Point down;
    private long downTime;
    private Marker pressed;
    private Marker dragged;

    GoogleMap(View view) {
        this.view = view;
        if (view != null) {
            view.setOnTouchListener((v, event) -> onTouch(event));
            view.setBackground(new Drawable() {
                @Override public void draw(Canvas canvas) {
                    drawTiles(canvas);
                }

                @Override public void setAlpha(int alpha) {
                }

                @Override public void setColorFilter(ColorFilter colorFilter) {
                }

                @Override public int getOpacity() {
                    return PixelFormat.TRANSLUCENT;
                }
            });
        }
    }

    /** The tile overlays, lowest z-index first, at the whole zoom level under the camera's. */
    private void drawTiles(Canvas canvas) {
        int zoom = (int) cameraPosition.zoom;
        double tileSize = Projection.TILE_SIZE * density() * Math.pow(2, cameraPosition.zoom - zoom);
        double world = tileSize * (1 << zoom);
        double left = width() / 2.0 - (cameraPosition.target.longitude + 180) / 360 * world;
        double top = height() / 2.0 - Projection.mercatorY(cameraPosition.target.latitude) * world;
        List<TileOverlay> overlays = new ArrayList<>();
        for (Object shape : shapes) {
            if (shape instanceof TileOverlay) {
                overlays.add((TileOverlay) shape);
            }
        }
        overlays.sort((a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        for (TileOverlay overlay : overlays) {
            overlay.draw(canvas, zoom, left, top, tileSize);
        }
    }

    /**
     * Every touch is consumed, and none pans, zooms, tilts or rotates the camera whatever the
     * UiSettings hold, unlike the SDK, whose gestures move it.
     */
    private boolean onTouch(MotionEvent event) {
        Point at = new Point(Math.round(event.getX()), Math.round(event.getY()));
        int action = event.getActionMasked();
        boolean held = event.getEventTime() - downTime >= ViewConfiguration.getLongPressTimeout();
        if (action == MotionEvent.ACTION_DOWN) {
            down = at;
            downTime = event.getEventTime();
            dragged = null;
            MapShape top = shapeAt(at);
            pressed = top instanceof Marker && ((Marker) top).isDraggable() ? (Marker) top : null;
        } else if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            boolean up = action == MotionEvent.ACTION_UP;
            if (dragged == null && pressed != null && held) {
                dragged = pressed;
                if (onMarkerDragListener != null) {
                    onMarkerDragListener.onMarkerDragStart(dragged);
                }
            }
            if (dragged != null) {
                // The marker keeps its place under the finger, where it was grabbed.
                Point grabbed = getProjection().toScreenLocation(dragged.getPosition());
                dragged.setPosition(getProjection().fromScreenLocation(
                        new Point(grabbed.x + at.x - down.x, grabbed.y + at.y - down.y)));
                down = at;
                if (onMarkerDragListener != null && up) {
                    onMarkerDragListener.onMarkerDragEnd(dragged);
                } else if (onMarkerDragListener != null) {
                    onMarkerDragListener.onMarkerDrag(dragged);
                }
            } else if (up && !held && Math.hypot(at.x - down.x, at.y - down.y)
                    <= ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                click(at);
            }
        }
        return true;
    }

    /** The click the SDK reports for a tap: a marker's (then its info window), a clickable shape's, or the map's. */
    private void click(Point at) {
        MapShape shape = shapeAt(at);
        if (infoWindow != null && infoWindowMarker.isInfoWindowTapped(getProjection(), at, density(), infoWindow)) {
            if (onInfoWindowClickListener != null) {
                onInfoWindowClickListener.onInfoWindowClick(infoWindowMarker);
            }
        } else if (shape instanceof Marker) {
            Marker marker = (Marker) shape;
            // Without a listener, or when the listener returns false, the marker's info window
            // opens but the camera stays put, whereas the SDK also centres the camera on the
            // marker.
            if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
                marker.showInfoWindow();
            }
        } else if (shape instanceof Polyline) {
            if (onPolylineClickListener != null) {
                onPolylineClickListener.onPolylineClick((Polyline) shape);
            }
        } else if (shape instanceof Polygon) {
            if (onPolygonClickListener != null) {
                onPolygonClickListener.onPolygonClick((Polygon) shape);
            }
        } else if (shape instanceof Circle) {
            if (onCircleClickListener != null) {
                onCircleClickListener.onCircleClick((Circle) shape);
            }
        } else {
            if (infoWindowMarker != null) {
                infoWindowMarker.hideInfoWindow();
            }
            if (onMapClickListener != null) {
                onMapClickListener.onMapClick(getProjection().fromScreenLocation(at));
            }
        }
    }

    /** The topmost shape under the point: markers over the other shapes, then the higher z-index, then the later added. */
    private MapShape shapeAt(Point at) {
        MapShape top = null;
        float topRank = Float.NEGATIVE_INFINITY;
        for (int i = shapes.size() - 1; i >= 0; i--) {
            if (shapes.get(i) instanceof MapShape) {
                MapShape shape = (MapShape) shapes.get(i);
                float rank = (shape instanceof Marker ? 1e9f : 0) + shape.getZIndex();
                if (rank > topRank && shape.isVisible() && shape.isTapped(getProjection(), at, density())) {
                    top = shape;
                    topRank = rank;
                }
            }
        }
        return top;
    }

    /** Builds the marker's window through the adapter (else the SDK's own) and lays it out, as before the renderer draws it. */
    private void showInfoWindow(Marker marker) {
        if (infoWindowMarker != null && infoWindowMarker != marker) {
            infoWindowMarker.hideInfoWindow();
        }
        infoWindowMarker = marker;
        View window = infoWindowAdapter != null ? infoWindowAdapter.getInfoWindow(marker) : null;
        if (window == null && infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoContents(marker);
        }
        if (window == null && marker.getTitle() != null) {
            // The SDK's own window: the title over the snippet.
            TextView text = new TextView(view.getContext());
            text.setText(marker.getSnippet() != null ? marker.getTitle() + "\n" + marker.getSnippet() : marker.getTitle());
            window = text;
        }
        infoWindow = window;
        if (window != null) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            window.measure(unspecified, unspecified);
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + nextId++, options, shapes, this::showInfoWindow);
        shapes.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline("pl" + nextId++, options, shapes);
        shapes.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon("pg" + nextId++, options, shapes);
        shapes.add(polygon);
        return polygon;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle("ci" + nextId++, options, shapes);
        shapes.add(circle);
        return circle;
    }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlay overlay = new GroundOverlay(options, shapes);
        shapes.add(overlay);
        return overlay;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(options, shapes);
        shapes.add(overlay);
        return overlay;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        applyCamera(update);
    }

    /**
     * The update is applied at once with no animation, so listeners see one move and then idle,
     * unlike the SDK's animated camera, which reports moves as it goes.
     */
    public void animateCamera(CameraUpdate update) {
        applyCamera(update);
    }

    /** Applies the update at once; the callback finishes right after the camera listeners. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        // durationMs is ignored and onCancel is never called, whereas the SDK calls onCancel when
        // another camera change interrupts the animation.
        applyCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    private void applyCamera(CameraUpdate update) {
        CameraPosition next = update.change.apply(cameraPosition, width(), height(), density());
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        cameraPosition = new CameraPosition(next.target, zoom, next.tilt, next.bearing);
        if (onCameraMoveListener != null) {
            onCameraMoveListener.onCameraMove();
        }
        if (onCameraIdleListener != null) {
            onCameraIdleListener.onCameraIdle();
        }
    }

    /** The camera at rest after the map has loaded. */
    void loaded() {
        if (onCameraIdleListener != null) {
            onCameraIdleListener.onCameraIdle();
        }
    }

    public Projection getProjection() {
        return new Projection(cameraPosition, width(), height(), density());
    }

    /**
     * Before layout the size falls back to the fixed defaults, so a bounds update still works,
     * whereas the SDK throws IllegalStateException when newLatLngBounds is applied to a map that
     * has no size yet.
     */
    private int width() {
        return view != null && view.getWidth() > 0 ? view.getWidth() : DEFAULT_WIDTH;
    }

    private int height() {
        return view != null && view.getHeight() > 0 ? view.getHeight() : DEFAULT_HEIGHT;
    }

    private float density() {
        return view != null ? view.getResources().getDisplayMetrics().density : 1f;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    /**
     * Stores any style and returns true, whereas the SDK returns false when it finds problems
     * parsing the style.
     */
    public boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        return true;
    }

    /**
     * The padding is only stored, and the camera and Projection ignore it, unlike the SDK, where
     * padding shifts the camera's centre and the visible region.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    /**
     * Only stores the flag: no location layer or button appears and no permission is checked,
     * whereas the SDK throws SecurityException without location permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        onMarkerDragListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        onPolylineClickListener = listener;
    }

    public void setOnPolygonClickListener(OnPolygonClickListener listener) {
        onPolygonClickListener = listener;
    }

    public void setOnCircleClickListener(OnCircleClickListener listener) {
        onCircleClickListener = listener;
    }

    /**
     * Stored but never called, since click has no ground overlay case, whereas the SDK reports
     * taps on clickable ground overlays.
     */
    public void setOnGroundOverlayClickListener(OnGroundOverlayClickListener listener) {
        onGroundOverlayClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    /**
     * Stored but never called: a long press on an info window does nothing here, unlike the SDK.
     */
    public void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) {
        onInfoWindowLongClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(Polygon polygon);
    }

    public interface OnCircleClickListener {
        void onCircleClick(Circle circle);
    }

    public interface OnGroundOverlayClickListener {
        void onGroundOverlayClick(GroundOverlay groundOverlay);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
