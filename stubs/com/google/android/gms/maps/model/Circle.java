// Stand-in for the Google Maps SDK (com.google.android.gms.maps): a circle on the map, its radius in
// metres.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Circle {
    private final String id;
    private final Collection<Object> onMap;
    private LatLng center;
    private double radius;
    final int strokeColor;
    final int fillColor;
    float strokeWidth = 10f;
    boolean visible = true;
    boolean clickable;
    private Object tag;

    public Circle(String id, CircleOptions options, Collection<Object> onMap) {
        this.id = id;
        this.onMap = onMap;
        this.center = options.center;
        this.radius = options.radius;
        this.strokeColor = options.strokeColor;
        this.fillColor = options.fillColor;
        this.clickable = options.clickable;
    }

    public String getId() {
        return id;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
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
