/*
 * Holds one circle shape in mutable fields and turns it into CircleOptions around a centre the
 * caller supplies, so the stored position text is not read there. The mask and no-argument
 * constructors fill in defaults: empty strings, a fixed colour parsed from a hex string, the
 * current time and layer "Main". copy, equals and hashCode cover all nine fields, and layer is the
 * only field the constructors let be null.
 */
package app.map.model;

import android.graphics.Color;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.maps.model.CircleOptions;

import app.geo.DimenUtils;

public final class CircleData {
    public String uuid;
    public String title;
    public String snippet;
    public int color;
    public String position;
    public double radius;
    public String circleimage;
    public long time;
    public String layer;

    public CircleData(String uuid, String title, String snippet, int color, String position, double radius, String circleimage, long time, String layer) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(snippet, "snippet");
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(circleimage, "circleimage");
        this.uuid = uuid;
        this.title = title;
        this.snippet = snippet;
        this.color = color;
        this.position = position;
        this.radius = radius;
        this.circleimage = circleimage;
        this.time = time;
        this.layer = layer;
    }

    // Every property takes its default value, whatever the mask.
    public CircleData(int mask) {
        this("", "", "", Color.parseColor("#50DC143C"), "", 0.0d, "", System.currentTimeMillis(), "Main");
    }

    public final CircleOptions toCircleOptions(LatLng latLng) {
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(latLng);
        circleOptions.radius(this.radius);
        // The outline colour comes from the fill colour through DimenUtils.strokeColor, so
        // changing color updates both outline and fill.
        circleOptions.strokeColor(DimenUtils.strokeColor(this.color));
        circleOptions.fillColor(this.color);
        // Clickable, so the map reports taps on this circle.
        circleOptions.clickable(true);
        return circleOptions;
    }

    /**
     * Field-by-field copy. All the fields are strings or primitives, so the copy can be edited
     * without touching the original.
     */
    public static CircleData copy(CircleData circleData) {
        return new CircleData(circleData.uuid, circleData.title, circleData.snippet, circleData.color, circleData.position, circleData.radius, circleData.circleimage, circleData.time, circleData.layer);
    }

    public String toString() {
        return "CircleData(uuid=" + this.uuid + ", title=" + this.title + ", snippet=" + this.snippet + ", color=" + this.color + ", position=" + this.position + ", radius=" + this.radius + ", circleimage=" + this.circleimage + ", time=" + this.time + ", layer=" + this.layer + ')';
    }

    public int hashCode() {
        // The radius is hashed through its 64-bit pattern with the high and low halves XORed,
        // which keeps it consistent with the Double.compare test in equals. For example, 0.0 and
        // -0.0 have different bits and also compare unequal.
        long radiusBits = Double.doubleToLongBits(this.radius);
        return (((((((((((((((this.uuid.hashCode() * 31) + this.title.hashCode()) * 31) + this.snippet.hashCode()) * 31) + this.color) * 31) + this.position.hashCode()) * 31) + (int) (radiusBits ^ (radiusBits >>> 32))) * 31) + this.circleimage.hashCode()) * 31) + (int) (this.time ^ (this.time >>> 32))) * 31) + (this.layer == null ? 0 : this.layer.hashCode());
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CircleData)) {
            return false;
        }
        CircleData circleData = (CircleData) other;
        // Intrinsics.areEqual handles null, which matters only for layer. Comparing radius with
        // Double.compare makes NaN equal to itself.
        return Intrinsics.areEqual(this.uuid, circleData.uuid) && Intrinsics.areEqual(this.title, circleData.title) && Intrinsics.areEqual(this.snippet, circleData.snippet) && this.color == circleData.color && Intrinsics.areEqual(this.position, circleData.position) && Double.compare(this.radius, circleData.radius) == 0 && Intrinsics.areEqual(this.circleimage, circleData.circleimage) && this.time == circleData.time && Intrinsics.areEqual(this.layer, circleData.layer);
    }

    /**
     * Goes through the mask constructor, so every new instance gets the defaults and its own
     * creation time.
     */
    public CircleData() {
        this(0);
    }
}
