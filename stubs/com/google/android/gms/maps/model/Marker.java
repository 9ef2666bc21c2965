// Stand-in for the Google Maps SDK (com.google.android.gms.maps): a marker on the map.
package com.google.android.gms.maps.model;

import android.graphics.Point;
import android.view.View;

import com.google.android.gms.maps.Projection;

import java.util.Collection;
import java.util.function.Consumer;

public final class Marker extends MapShape {
    private LatLng position;
    private String title;
    private String snippet;
    BitmapDescriptor icon;
    float anchorU;
    float anchorV;
    /**
     * This is fixed at creation here, set only through MarkerOptions.infoWindowAnchor, while the
     * SDK's Marker can move it later with setInfoWindowAnchor.
     */
    final float infoWindowAnchorU;
    final float infoWindowAnchorV;
    float alpha;
    private boolean draggable;
    private boolean infoWindowShown;
    /** The map's renderer, which builds the info window through the map's adapter. */
    private final Consumer<Marker> infoWindowRenderer;

    /**
     * Rotation and flatness are not copied from the options, so the icon box that isTapped tests
     * is never turned, while the SDK rotates the icon.
     */
    public Marker(String id, MarkerOptions options, Collection<Object> onMap, Consumer<Marker> infoWindowRenderer) {
        super(id, onMap);
        this.infoWindowRenderer = infoWindowRenderer;
        this.draggable = options.draggable;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.icon = options.icon;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
        this.infoWindowAnchorU = options.infoWindowAnchorU;
        this.infoWindowAnchorV = options.infoWindowAnchorV;
        this.alpha = options.alpha;
        this.zIndex = options.zIndex;
        this.visible = options.visible;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setAnchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        infoWindowRenderer.accept(this);
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /** On the icon, placed by its anchor; an icon of unknown size is the default marker's. */
    @Override
    public boolean isTapped(Projection projection, Point tap, float density) {
        Point at = projection.toScreenLocation(position);
        float left = at.x - anchorU * iconWidth(density);
        float top = at.y - anchorV * iconHeight(density);
        return tap.x >= left && tap.x <= left + iconWidth(density) && tap.y >= top && tap.y <= top + iconHeight(density);
    }

    /** Renderer side: on the shown info window, whose bottom centre sits at the icon's info-window anchor. */
    public boolean isInfoWindowTapped(Projection projection, Point tap, float density, View window) {
        Point at = projection.toScreenLocation(position);
        float x = at.x + (infoWindowAnchorU - anchorU) * iconWidth(density);
        float y = at.y + (infoWindowAnchorV - anchorV) * iconHeight(density);
        return infoWindowShown && Math.abs(tap.x - x) <= window.getWidth() / 2f && tap.y <= y && tap.y >= y - window.getHeight();
    }

    private float iconWidth(float density) {
        // Icons from defaultMarker or fromResource carry size 0 in these stubs, so only a
        // fromBitmap icon gives its own pixel size here.
        return icon != null && icon.width > 0 ? icon.width : 27 * density;
    }

    private float iconHeight(float density) {
        return icon != null && icon.height > 0 ? icon.height : 43 * density;
    }

    @Override
    public void remove() {
        infoWindowShown = false;
        super.remove();
    }
}
