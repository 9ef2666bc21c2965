// Stand-in for the Google Maps SDK (com.google.android.gms.maps): a polyline on the map.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polyline {
    private final String id;
    private final Collection<Object> onMap;
    private List<LatLng> points;
    private float width;
    final int color;
    private List<PatternItem> pattern;
    float zIndex;
    boolean visible;
    boolean clickable;
    private Object tag;

    public Polyline(String id, PolylineOptions options, Collection<Object> onMap) {
        this.id = id;
        this.onMap = onMap;
        this.points = new ArrayList<>(options.points);
        this.width = options.width;
        this.color = options.color;
        this.pattern = options.pattern;
        this.zIndex = options.zIndex;
        this.visible = options.visible;
        this.clickable = options.clickable;
    }

    public String getId() {
        return id;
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
