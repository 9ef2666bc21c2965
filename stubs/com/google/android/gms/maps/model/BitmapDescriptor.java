// Stand-in for the Google Maps SDK (com.google.android.gms.maps): an image for a marker or ground
// overlay, made by BitmapDescriptorFactory (nothing is drawn, so it holds only the image's size in
// pixels where it is known, 0 where not).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int width;
    final int height;

    BitmapDescriptor() {
        this(0, 0);
    }

    BitmapDescriptor(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
