/*
 * Holds one polyline in mutable fields, with its points stored as an encoded string that setPoints
 * fills from a list of coordinates. The no-argument constructor calls a bitmask constructor with
 * all eight bits set, so every field gets its default: empty strings, a fixed colour parsed from a
 * hex string, the current time and layer "Main". copy, equals and hashCode cover all eight fields.
 */
package app.map.model;

import android.graphics.Color;

import com.google.android.gms.maps.model.LatLng;

import geo.LatLngUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PolylineData {
    public String uuid;
    public String title;
    public String snippet;
    public int color;
    public String points;
    public String polyimage;
    public long time;
    public String layer;

    public PolylineData(String uuid, String title, String snippet, int color, String points, String polyimage, long time, String layer) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(snippet, "snippet");
        Intrinsics.checkNotNullParameter(points, "points");
        Intrinsics.checkNotNullParameter(polyimage, "polyimage");
        this.uuid = uuid;
        this.title = title;
        this.snippet = snippet;
        this.color = color;
        this.points = points;
        this.polyimage = polyimage;
        this.time = time;
        this.layer = layer;
    }

    // Each set bit of the mask selects the default value of one property.
    public PolylineData(String uuid, String layer, int mask) {
        // When a bit is clear, uuid and layer take the arguments, title, snippet, points and
        // polyimage get null, color gets 0 and time gets 0. The main constructor then rejects
        // those nulls, so bits 2, 4, 16 and 32 must be set. For example, mask 255 ignores both
        // arguments and gives every default.
        this((mask & 1) != 0 ? "" : uuid, (mask & 2) != 0 ? "" : null, (mask & 4) != 0 ? "" : null, (mask & 8) != 0 ? Color.parseColor("#0086E3") : 0, (mask & 16) != 0 ? "" : null, (mask & 32) != 0 ? "" : null, (mask & 64) != 0 ? System.currentTimeMillis() : 0L, (mask & 128) != 0 ? "Main" : layer);
    }

    public final void setPoints(List<LatLng> points) {
        String str;
        // A list is encoded into the compact polyline text that the other classes decode with
        // LatLngUtils.
        if (points != null) {
            str = LatLngUtils.encodePolyline(points);
        } else {
            str = null;
        }
        // A null list leaves str null, and String.valueOf stores the text "null", so points never
        // holds a Java null.
        this.points = String.valueOf(str);
    }

    public static PolylineData copy(PolylineData polylineData) {
        // Field-by-field copy. All the fields are strings or primitives, so editing the copy
        // leaves the original unchanged.
        return new PolylineData(polylineData.uuid, polylineData.title, polylineData.snippet, polylineData.color, polylineData.points, polylineData.polyimage, polylineData.time, polylineData.layer);
    }

    public String toString() {
        return "PolylineData(uuid=" + this.uuid + ", title=" + this.title + ", snippet=" + this.snippet + ", color=" + this.color + ", points=" + this.points + ", polyimage=" + this.polyimage + ", time=" + this.time + ", layer=" + this.layer + ')';
    }

    public int hashCode() {
        return (((((((((((((this.uuid.hashCode() * 31) + this.title.hashCode()) * 31) + this.snippet.hashCode()) * 31) + this.color) * 31) + this.points.hashCode()) * 31) + this.polyimage.hashCode()) * 31) + (int) (this.time ^ (this.time >>> 32))) * 31) + (this.layer == null ? 0 : this.layer.hashCode());
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PolylineData)) {
            return false;
        }
        PolylineData polylineData = (PolylineData) other;
        // All eight fields must match. layer is the only one areEqual may see as null.
        return Intrinsics.areEqual(this.uuid, polylineData.uuid) && Intrinsics.areEqual(this.title, polylineData.title) && Intrinsics.areEqual(this.snippet, polylineData.snippet) && this.color == polylineData.color && Intrinsics.areEqual(this.points, polylineData.points) && Intrinsics.areEqual(this.polyimage, polylineData.polyimage) && this.time == polylineData.time && Intrinsics.areEqual(this.layer, polylineData.layer);
    }

    public PolylineData() {
        // Mask 255 sets all eight bits, so the null uuid and layer passed here are replaced by ""
        // and "Main".
        this(null, null, 255);
    }
}
