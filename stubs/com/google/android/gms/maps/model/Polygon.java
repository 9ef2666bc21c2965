// Stand-in for the Google Maps SDK (com.google.android.gms.maps): a polygon on the map.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polygon extends MapShape {
    private List<LatLng> points;
    final List<List<LatLng>> holes;
    private float strokeWidth;
    final int strokeColor;
    final int fillColor;
    float zIndex;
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

    /** A copy: changes to it reach the polygon only through setPoints. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
}
