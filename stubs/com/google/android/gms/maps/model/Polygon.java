// Stand-in for the Google Maps SDK (com.google.android.gms.maps): a polygon on the map.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polygon {
    private final String id;
    private final Collection<Object> onMap;
    private List<LatLng> points;
    final List<List<LatLng>> holes;
    private float strokeWidth;
    final int strokeColor;
    final int fillColor;
    float zIndex;
    boolean visible;
    boolean clickable;
    private Object tag;

    public Polygon(String id, PolygonOptions options, Collection<Object> onMap) {
        this.id = id;
        this.onMap = onMap;
        this.points = new ArrayList<>(options.points);
        this.holes = new ArrayList<>(options.holes);
        this.strokeWidth = options.strokeWidth;
        this.strokeColor = options.strokeColor;
        this.fillColor = options.fillColor;
        this.zIndex = options.zIndex;
        this.visible = options.visible;
        this.clickable = options.clickable;
    }

    public String getId() {
        return id;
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

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        onMap.remove(this);
    }
}
