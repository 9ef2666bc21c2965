// Stand-in for the Google Maps SDK (com.google.android.gms.maps): the map's built-in controls,
// kept as flags (nothing is drawn).
package com.google.android.gms.maps;

public final class UiSettings {
    boolean zoomControlsEnabled;
    boolean myLocationButtonEnabled = true;
    boolean compassEnabled = true;
    boolean mapToolbarEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
