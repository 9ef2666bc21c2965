/*
 * Holds one polygon in mutable fields, with its vertices stored as one encoded polyline string,
 * and builds clickable PolygonOptions from them. The mask and no-argument constructors fill in
 * defaults: empty strings, a fixed colour parsed from a hex string, the current time and layer
 * "Main". copy, equals and hashCode cover all eight fields, and layer is the only field the
 * constructors let be null.
 */
package app.map.model;

import android.graphics.Color;

import com.google.android.gms.maps.model.LatLng;

import geo.LatLngUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

import com.google.android.gms.maps.model.PolygonOptions;

import app.geo.DimenUtils;

public final class PolygonData {
    public String uuid;
    public String title;
    public String snippet;
    public int color;
    public String points;
    public String polyimage;
    public long time;
    public String layer;

    public PolygonData(String uuid, String title, String snippet, int color, String points, String polyimage, long time, String layer) {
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

    // Every property takes its default value, whatever the mask.
    public PolygonData(int mask) {
        this("", "", "", Color.parseColor("#50FF6347"), "", "", System.currentTimeMillis(), "Main");
    }

    public final PolygonOptions toPolygonOptions() {
        PolygonOptions polygonOptions = new PolygonOptions();
        // Each decoded point is added as a vertex in the order the encoded string lists it. The
        // ring is passed to the map exactly as decoded.
        Iterator<LatLng> iterator = LatLngUtils.decodePolyline(this.points).iterator();
        while (iterator.hasNext()) {
            polygonOptions.add(iterator.next());
        }
        // Geodesic edges follow great-circle paths on the globe instead of straight lines on the
        // screen projection, which shows most on long edges.
        polygonOptions.geodesic(true);
        // The outline colour comes from the fill colour through DimenUtils.strokeColor, so
        // changing color updates both outline and fill.
        polygonOptions.strokeColor(DimenUtils.strokeColor(this.color));
        polygonOptions.fillColor(this.color);
        polygonOptions.clickable(true);
        polygonOptions.strokeJointType(2);
        return polygonOptions;
    }

    /**
     * Field-by-field copy. All the fields are strings or primitives, so the copy can be edited on
     * its own.
     */
    public static PolygonData copy(PolygonData polygonData) {
        return new PolygonData(polygonData.uuid, polygonData.title, polygonData.snippet, polygonData.color, polygonData.points, polygonData.polyimage, polygonData.time, polygonData.layer);
    }

    public String toString() {
        return "PolygonData(uuid=" + this.uuid + ", title=" + this.title + ", snippet=" + this.snippet + ", color=" + this.color + ", points=" + this.points + ", polyimage=" + this.polyimage + ", time=" + this.time + ", layer=" + this.layer + ')';
    }

    public int hashCode() {
        // Uses the same scheme as equals: the 31-multiplier chain over every field, with time
        // folded from 64 to 32 bits and a null layer adding 0.
        return (((((((((((((this.uuid.hashCode() * 31) + this.title.hashCode()) * 31) + this.snippet.hashCode()) * 31) + this.color) * 31) + this.points.hashCode()) * 31) + this.polyimage.hashCode()) * 31) + (int) (this.time ^ (this.time >>> 32))) * 31) + (this.layer == null ? 0 : this.layer.hashCode());
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PolygonData)) {
            return false;
        }
        PolygonData polygonData = (PolygonData) other;
        return Intrinsics.areEqual(this.uuid, polygonData.uuid) && Intrinsics.areEqual(this.title, polygonData.title) && Intrinsics.areEqual(this.snippet, polygonData.snippet) && this.color == polygonData.color && Intrinsics.areEqual(this.points, polygonData.points) && Intrinsics.areEqual(this.polyimage, polygonData.polyimage) && this.time == polygonData.time && Intrinsics.areEqual(this.layer, polygonData.layer);
    }

    /**
     * Goes through the mask constructor, so every new instance gets the defaults and its own
     * creation time.
     */
    public PolygonData() {
        this(0);
    }
}
