// Stand-in for the Google Maps SDK (com.google.android.gms.maps): a map style given as JSON.
package com.google.android.gms.maps.model;

public final class MapStyleOptions {
    final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }
}
