// Stand-in for the Google Maps SDK (com.google.android.gms.maps): a circle on the map, its radius in
// metres.
package com.google.android.gms.maps.model;

import android.graphics.Point;

import com.google.android.gms.maps.Projection;

import java.util.Collection;

public final class Circle extends MapShape {
    private LatLng center;
    private double radius;
    private int strokeColor;
    private int fillColor;
    /**
     * This always starts at 10, the SDK's default, because CircleOptions here has no stroke width
     * to copy.
     */
    float strokeWidth = 10f;
    boolean clickable;

    public Circle(String id, CircleOptions options, Collection<Object> onMap) {
        super(id, onMap);
        this.center = options.center;
        this.radius = options.radius;
        this.strokeColor = options.strokeColor;
        this.fillColor = options.fillColor;
        this.clickable = options.clickable;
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

    /** Within the radius: the distance to the centre against the screen length of the radius northwards. */
    @Override
    public boolean isTapped(Projection projection, Point tap, float density) {
        Point at = projection.toScreenLocation(center);
        Point north = projection.toScreenLocation(
                new LatLng(center.latitude + Math.toDegrees(radius / 6371009.0), center.longitude));
        return clickable && Math.hypot(tap.x - at.x, tap.y - at.y) <= Math.hypot(north.x - at.x, north.y - at.y);
    }
}
