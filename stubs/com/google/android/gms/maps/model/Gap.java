// Stand-in for the Google Maps SDK (com.google.android.gms.maps): a gap in a stroke pattern.
package com.google.android.gms.maps.model;

public final class Gap extends PatternItem {
    public final float length;

    public Gap(float length) {
        this.length = length;
    }
}
