// Stand-in for the Google Maps SDK (com.google.android.gms.maps): one tile image of a tile overlay.
package com.google.android.gms.maps.model;

import android.os.Parcel;

public final class Tile {
    public final int width;
    public final int height;
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }

    /**
     * Writes plain values, not the safe-parcel layout of the Maps SDK's Tile.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(width);
        out.writeInt(height);
        out.writeByteArray(data);
    }
}
