// Stand-in for the Google Maps SDK (com.google.android.gms.maps): an image for a marker or ground
// overlay, made by BitmapDescriptorFactory (nothing is drawn, so it holds nothing).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
