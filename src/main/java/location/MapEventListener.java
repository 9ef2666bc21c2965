package location;

import android.graphics.Bitmap;
import android.os.RemoteException;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import apiclient.ApiDefinition;
import bytes.SegmentBuffer;
import checks.NullChecks;
import diagnostics.DiagnosticBuilder;
import drawing.BitmapLoader;
import app.drawer.MarkerDrawer;
import app.drawer.PolygonDrawer;
import errors.RemoteCallException;
import events.EventCallback;
import events.EventSource;
import mapmodel.MapMarker;
import mapmodel.MapPolygon;
import maps.MapController;
import measure.MeasureLabels;
import rpc.CallStream;
import rpc.CallStreamListener;
import rpc.WriteBufferAllocator;
import rpc.api.CallDeadline;
import rpc.api.CallStatus;
import rpc.api.DecompressorSet;
import rpc.api.MessageCompressor;
import rpc.transport.OutputBuffer;
import tasks.PendingTask;
import tasks.TaskContinuation;
import text.StringMatching;
import ui.MapFragment;
import util.Helpers;

/**
 * One class implements many callback interfaces; apart from the methods with bodies, every
 * callback does nothing.
 */
public class MapEventListener implements TaskContinuation, EventCallback, CallStream, EventSource.Listener, WriteBufferAllocator, BitmapLoader.Callback, MapController.MarkerDragListener {
    /**
     * Three separate shared instances of the same behaviour, usable where distinct identities are
     * required.
     */
    public static final MapEventListener NOOP = new MapEventListener();
    public static final MapEventListener NOOP2 = new MapEventListener();
    public static final MapEventListener NOOP3 = new MapEventListener();

    /**
     * Moves the polygon vertex that matches a dragged marker, then repositions the midpoint
     * markers beside it.
     */
    @Override
    public void onMarkerDrag(MapMarker m) {
        if (PolygonDrawer.vertexMarkers.contains(m) && m.getTag() != null) {
            Object tag = m.getTag();
            if (tag != null) {
                // The marker tag holds the vertex index as an Integer; any other tag type throws
                // ClassCastException.
                int intValue = (Integer) tag;
                if (PolygonDrawer.midMarkers.contains(m)) {
                    // A midpoint marker's tag is shifted one past the vertex before it.
                    intValue++;
                }
                PolygonDrawer.instance.getClass();
                MapPolygon polygon = PolygonDrawer.currentPolygon;
                List<LatLng> list2;
                if (polygon != null) {
                    list2 = polygon.getPoints();
                } else {
                    list2 = null;
                }
                // Drops the last point before writing, apparently a closing duplicate of the
                // first, so indexes match the vertex markers.
                if ((list2 != null ? list2.size() : 1) > 1 && list2 != null) {
                    list2.remove(Helpers.lastIndex(list2));
                }
                if (list2 != null) {
                    // Throws IndexOutOfBoundsException if the tag index is beyond the shortened
                    // point list.
                    list2.set(intValue, m.getPosition());
                }
                MapPolygon polygon2 = PolygonDrawer.currentPolygon;
                if (polygon2 != null && list2 != null) {
                    polygon2.setPoints(list2);
                }
                MapFragment mapFragment = PolygonDrawer.mapFragment;
                if (mapFragment == null) {
                    // The map fragment must be initialised before any drag reaches here.
                    NullChecks.throwUninitialized("frMap");
                    throw null;
                }
                TextView p1 = mapFragment.getBinding().tvMeasure;
                NullChecks.checkExpressionNotNull(p1, "frMap.binding.tvMeasure");
                // Refreshes the measure label from the updated polygon.
                MeasureLabels.showMeasure(p1, PolygonDrawer.currentPolygon);
                if (PolygonDrawer.midMarkers.contains(m)) {
                    // For a midpoint drag, only the vertex moves; neighbouring midpoints stay put.
                    return;
                }
                // The first vertex has no midpoint before it.
                if (intValue > 0) {
                    ArrayList midMarkers = PolygonDrawer.midMarkers;
                    // The midpoint before vertex n sits at index n - 1, between points n - 1 and
                    // n.
                    int i = intValue - 1;
                    ((MapMarker) midMarkers.get(i))
                            .setPosition(Helpers.midpoint(list2 != null ? list2.get(i) : null, list2 != null ? list2.get(intValue) : null));
                }
                // The last vertex has no midpoint after it; otherwise midpoint n lies between
                // points n and n + 1.
                if (intValue < (list2 != null ? Helpers.lastIndex(list2) : 0)) {
                    ((MapMarker) PolygonDrawer.midMarkers.get(intValue))
                            .setPosition(Helpers.midpoint(list2 != null ? list2.get(intValue) : null,
                            list2 != null ? list2.get(intValue + 1) : null));
                }
            }
        }
    }

    @Override
    public void setDeadline(CallDeadline deadline) {
    }

    @Override
    public void request(int number) {
    }

    @Override
    public void onMarkerDragStart(MapMarker marker) {
    }

    @Override
    public void cancel(CallStatus status) {
    }

    @Override
    public boolean isReady() {
        // Always reports not ready.
        return false;
    }

    @Override
    public void onMarkerDragEnd(MapMarker marker) {
    }

    @Override
    public void setMessageCompression(boolean z) {
    }

    @Override
    public OutputBuffer allocate(int number) {
        // Clamps the size into 4096 to 1048576 bytes: 100 gives 4096, 2000000 gives 1048576.
        int min = Math.min(1048576, Math.max(4096, number));
        return new OutputBuffer(new SegmentBuffer(), min);
    }

    @Override
    public void flush() {
    }

    @Override
    public void setCompressor(MessageCompressor compressor) {
    }

    @Override
    public Object then(PendingTask token) {
        ApiDefinition api = LocationClient.API;
        // Always yields null.
        return null;
    }

    @Override
    public void optimizeForDirectExecutor() {
    }

    @Override
    public void setDecompressors(DecompressorSet decompressors) {
    }

    @Override
    public void start(CallStreamListener listener) {
    }

    @Override
    public void setMaxOutboundMessageSize(int number) {
    }

    @Override
    public void appendDiagnostics(DiagnosticBuilder t) {
        // Identifies this stream as the no-op one in diagnostics.
        t.entries.add("noop");
    }

    @Override
    public void writeMessage(InputStream inputStream) {
    }

    @Override
    public void setAuthority(String authority) {
    }

    @Override
    public void setMaxInboundMessageSize(int action) {
    }

    /**
     * Sets the loaded bitmap as the current marker's icon and fixes its vertical anchor.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        NullChecks.checkParameterNotNull(bitmap, "bitmap");
        MarkerDrawer.instance.getClass();
        MapMarker marker = MarkerDrawer.currentMarker;
        if (marker != null) {
            marker.setIcon(Helpers.toBitmapDescriptor(bitmap));
        }
        MapMarker marker2 = MarkerDrawer.currentMarker;
        if (marker2 != null) {
            // Anchor 0.5 centres the icon when the options contain "anchorcenter", matched
            // case-insensitively; otherwise 1.0 pins the bottom edge to the position.
            float anchor = !StringMatching.containsText(MarkerDrawer.currentData.options, "anchorcenter", false) ? 1.0f : 0.5f;
            try {
                marker2.delegate.setAnchorY(anchor);
            } catch (RemoteException e) {
                // Rethrows the binder failure as an unchecked exception.
                throw new RemoteCallException(e);
            }
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void halfClose() {
    }
}
