// Stand-in for the Google Maps SDK (com.google.android.gms.maps): a marker on the map.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker extends MapShape {
    private LatLng position;
    private String title;
    private String snippet;
    BitmapDescriptor icon;
    float anchorU;
    float anchorV;
    float alpha;
    private float zIndex;
    private boolean infoWindowShown;

    public Marker(String id, MarkerOptions options, Collection<Object> onMap) {
        super(id, onMap);
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.icon = options.icon;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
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

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    @Override
    public void remove() {
        infoWindowShown = false;
        super.remove();
    }
}
