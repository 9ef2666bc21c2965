/*
 * Forwards touches to a separate info window view while the tracked marker's window is shown,
 * shifting each event into that view's coordinates. Events the window does not consume reach the
 * layout as usual. map, infoWindow and marker must all be set before any forwarding happens; setup
 * supplies the map and the vertical offset.
 */
package com.drabelor.mgrsutmmappro.custom_view.custom_info_window;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MapWrapperLayout extends RelativeLayout {
    public GoogleMap map;
    public View infoWindow;
    public Marker marker;
    public int yOffset;

    @Override // android.view.ViewGroup, android.view.View
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        Marker mapMarker = this.marker;
        if (mapMarker != null) {
            if (mapMarker.isInfoWindowShown() && this.map != null) {
                if (this.infoWindow != null) {
                    Projection projection = this.map.getProjection();
                    LatLng position = mapMarker.getPosition();
                    Point point = projection.toScreenLocation(position);
                    // Shift the event into the info window, which sits centred above the marker
                    MotionEvent copy = MotionEvent.obtain(ev);
                    // For example, a marker at screen point (500, 800), a window 200 wide and 100
                    // high, and yOffset 40 turn a touch at (450, 700) into (50, 40) inside the
                    // window.
                    copy.offsetLocation((-point.x) + (this.infoWindow.getWidth() / 2), (-point.y) + this.infoWindow.getHeight() + this.yOffset);
                    if (this.infoWindow.dispatchTouchEvent(copy)) {
                        return true;
                    }
                }
            }
        }
        // This is reached when there is no marker or window, or when the window ignores the touch;
        // the original event is then used.
        return super.dispatchTouchEvent(ev);
    }

    public MapWrapperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The map whose projection places the info window, and the window's distance above the marker
    public void setup(GoogleMap map, int bottomOffsetPixels) {
        this.map = map;
        this.yOffset = bottomOffsetPixels;
    }
}
