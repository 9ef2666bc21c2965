// Stand-in for the Google Maps SDK (com.google.android.gms.maps): a polyline on the map.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polyline extends MapShape {
    private List<LatLng> points;
    private float width;
    final int color;
    private List<PatternItem> pattern;
    float zIndex;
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

    public List<PatternItem> getPattern() {
        return pattern;
    }

    public void setPattern(List<PatternItem> pattern) {
        this.pattern = pattern;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
}
