// Stand-in for the Google Maps SDK (com.google.android.gms.maps): a dot in a stroke pattern.
package com.google.android.gms.maps.model;

public final class Dot extends PatternItem {
    public Dot() {
    }
}
