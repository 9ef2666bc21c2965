// Stand-in for the Google Maps SDK (com.google.android.gms.maps): what the map's shapes share, their
// id, tag, visibility, z-index and removal from the map, and the renderer's test of a tap on them.
package com.google.android.gms.maps.model;

import android.graphics.Point;

import com.google.android.gms.maps.Projection;

import java.util.Collection;

public abstract class MapShape {
    private final String id;
    private final Collection<Object> onMap;
    boolean visible = true;
    float zIndex;
    private Object tag;

    MapShape(String id, Collection<Object> onMap) {
        this.id = id;
        this.onMap = onMap;
    }

    public String getId() {
        return id;
    }

    public boolean isVisible() {
        return visible;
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

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void remove() {
        onMap.remove(this);
    }

    /** Renderer side: whether a tap at this point of the map's view falls on the shape. */
    public abstract boolean isTapped(Projection projection, Point tap, float density);
}
