// Stand-in for the Google Maps SDK (com.google.android.gms.maps): a polygon on the map.
package com.google.android.gms.maps.model;

import android.graphics.Point;

import com.google.android.gms.maps.Projection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polygon extends MapShape {
    private List<LatLng> points;
    final List<List<LatLng>> holes;
    private float strokeWidth;
    private int strokeColor;
    private int fillColor;
    boolean clickable;

    public Polygon(String id, PolygonOptions options, Collection<Object> onMap) {
        super(id, onMap);
        this.points = new ArrayList<>(options.points);
        this.holes = new ArrayList<>(options.holes);
        this.strokeWidth = options.strokeWidth;
        this.strokeColor = options.strokeColor;
        this.fillColor = options.fillColor;
        this.zIndex = options.zIndex;
        this.visible = options.visible;
        this.clickable = options.clickable;
    }

    /**
     * A copy, the outline closed as the SDK gives it (the first point again at the end when the points set
     * don't close it): changes to it reach the polygon only through setPoints.
     */
    public List<LatLng> getPoints() {
        List<LatLng> outline = new ArrayList<>(points);
        if (!outline.isEmpty() && !outline.get(0).equals(outline.get(outline.size() - 1))) {
            outline.add(outline.get(0));
        }
        return outline;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /** Inside the outline (an odd number of its edges cross the ray to the right of the tap). */
    @Override
    public boolean isTapped(Projection projection, Point tap, float density) {
        boolean inside = false;
        List<LatLng> outline = getPoints();
        for (int i = 1; clickable && i < outline.size(); i++) {
            Point a = projection.toScreenLocation(outline.get(i - 1));
            Point b = projection.toScreenLocation(outline.get(i));
            if ((a.y > tap.y) != (b.y > tap.y)
                    && tap.x < a.x + (double) (b.x - a.x) * (tap.y - a.y) / (b.y - a.y)) {
                inside = !inside;
            }
        }
        return inside;
    }
}
