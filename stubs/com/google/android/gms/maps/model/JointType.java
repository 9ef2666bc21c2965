// Stand-in for the Google Maps SDK (com.google.android.gms.maps): how the segments of a line join.
package com.google.android.gms.maps.model;

public final class JointType {
    public static final int DEFAULT = 0;
    public static final int BEVEL = 1;
    public static final int ROUND = 2;

    private JointType() {
    }
}
