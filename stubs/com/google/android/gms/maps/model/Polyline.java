// Stand-in for the Google Maps SDK (com.google.android.gms.maps): a polyline on the map.
package com.google.android.gms.maps.model;

import android.graphics.Point;

import com.google.android.gms.maps.Projection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Copies width, colour, pattern, z-index, visibility and clickability from the options. Unlike the
 * SDK class, it keeps neither the geodesic flag nor the joint type, and it adds isTapped, a hit
 * test of its own.
 */
public final class Polyline extends MapShape {
    private List<LatLng> points;
    private float width;
    private int color;
    private List<PatternItem> pattern;
    boolean clickable;

    public Polyline(String id, PolylineOptions options, Collection<Object> onMap) {
        super(id, onMap);
        this.points = new ArrayList<>(options.points);
        this.width = options.width;
        this.color = options.color;
        this.pattern = options.pattern;
        this.zIndex = options.zIndex;
        this.visible = options.visible;
        this.clickable = options.clickable;
    }

    /** A copy: changes to it reach the line only through setPoints. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public List<PatternItem> getPattern() {
        return pattern;
    }

    public void setPattern(List<PatternItem> pattern) {
        this.pattern = pattern;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /** Within half the line's width, or a finger's reach of 10 dp, of one of its segments. */
    @Override
    public boolean isTapped(Projection projection, Point tap, float density) {
        double reach = Math.max(width / 2, 10 * density);
        for (int i = 1; clickable && i < points.size(); i++) {
            Point a = projection.toScreenLocation(points.get(i - 1));
            Point b = projection.toScreenLocation(points.get(i));
            double dx = b.x - a.x;
            double dy = b.y - a.y;
            // t is where the tap projects onto the segment, clamped to 0..1. A zero-length segment
            // is measured from its start point.
            double t = dx == 0 && dy == 0 ? 0
                    : Math.max(0, Math.min(1, ((tap.x - a.x) * dx + (tap.y - a.y) * dy) / (dx * dx + dy * dy)));
            if (Math.hypot(a.x + t * dx - tap.x, a.y + t * dy - tap.y) <= reach) {
                return true;
            }
        }
        return false;
    }
}
