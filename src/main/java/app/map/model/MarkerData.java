/*
 * Holds one map marker in mutable fields and builds MarkerOptions from it. The position is stored
 * as an encoded polyline string, and only its first decoded point is used. The mask and
 * no-argument constructors fill in defaults: empty strings, a fixed colour parsed from a hex
 * string, the current time and layer "Main". copy, equals and hashCode cover all nine fields, and
 * layer is the only field the constructors let be null.
 */
package app.map.model;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import app.drawer.MarkerIconLoader;

import com.google.android.gms.maps.model.LatLng;

import geo.LatLngUtils;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.maps.model.MarkerOptions;

import kotlin.text.StringsKt;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public final class MarkerData {
    public String uuid;
    public String title;
    public String snippet;
    public String markericon;
    public String position;
    public String markerimage;
    public int color;
    public long time;
    public String layer;

    public MarkerData(String uuid, String title, String snippet, String markericon, String position, String markerimage, int color, long time, String layer) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(snippet, "snippet");
        Intrinsics.checkNotNullParameter(markericon, "markericon");
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(markerimage, "markerimage");
        this.uuid = uuid;
        this.title = title;
        this.snippet = snippet;
        this.markericon = markericon;
        this.position = position;
        this.markerimage = markerimage;
        this.color = color;
        this.time = time;
        this.layer = layer;
    }

    // Every property takes its default value, whatever the mask.
    public MarkerData(int mask) {
        this("", "", "", "", "", "", Color.parseColor("#C7104B"), System.currentTimeMillis(), "Main");
    }

    public final LatLng getLatLng() {
        // position must decode to at least one point, because get(0) is taken with no size check.
        // Any further points in the string are ignored.
        return (LatLng) LatLngUtils.decodePolyline(this.position).get(0);
    }

    public final MarkerOptions toMarker(final Activity context) {
        Intrinsics.checkNotNullParameter(context, "context");
        final MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(getLatLng());
        markerOptions.title(this.title);
        markerOptions.snippet(this.snippet);
        // The info window sits at the horizontal centre of the icon's top edge; the values are
        // fractions of the icon's width and height.
        markerOptions.infoWindowAnchor(0.5f, 0.0f);
        // The vertical anchor defaults to 1.0, so the icon's bottom edge rests on the point. An
        // icon name containing "anchorcenter" moves it to 0.5, which centres the icon on the
        // point. The match is case-sensitive because ignoreCase is false.
        float f = 1.0f;
        if (StringsKt.contains(this.markericon, "anchorcenter", false)) {
            f = 0.5f;
        }
        markerOptions.anchor(0.5f, f);
        // The callback writes the bitmap into the same markerOptions object this method returns,
        // so the icon is set only once onBitmapLoaded has run. The loader gets the whole
        // MarkerData, not only markericon.
        MarkerIconLoader.loadIcon(context, this, new MarkerIconLoader.Callback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                Intrinsics.checkNotNullParameter(bitmap, "bitmap");
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            }
        });
        return markerOptions;
    }

    /**
     * Field-by-field copy. All the fields are strings or primitives, so editing the copy leaves
     * the original unchanged.
     */
    public static MarkerData copy(MarkerData markerData) {
        return new MarkerData(markerData.uuid, markerData.title, markerData.snippet, markerData.markericon, markerData.position, markerData.markerimage, markerData.color, markerData.time, markerData.layer);
    }

    public String toString() {
        return "MarkerData(uuid=" + this.uuid + ", title=" + this.title + ", snippet=" + this.snippet + ", markericon=" + this.markericon + ", position=" + this.position + ", markerimage=" + this.markerimage + ", color=" + this.color + ", time=" + this.time + ", layer=" + this.layer + ')';
    }

    public int hashCode() {
        // time is folded to an int by XORing its high and low 32 bits. layer adds 0 when it is
        // null.
        return (((((((((((((((this.uuid.hashCode() * 31) + this.title.hashCode()) * 31) + this.snippet.hashCode()) * 31) + this.markericon.hashCode()) * 31) + this.position.hashCode()) * 31) + this.markerimage.hashCode()) * 31) + this.color) * 31) + (int) (this.time ^ (this.time >>> 32))) * 31) + (this.layer == null ? 0 : this.layer.hashCode());
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MarkerData)) {
            return false;
        }
        MarkerData markerData = (MarkerData) other;
        // All nine fields must match, including time, so two markers that differ only in creation
        // time are not equal.
        return Intrinsics.areEqual(this.uuid, markerData.uuid) && Intrinsics.areEqual(this.title, markerData.title) && Intrinsics.areEqual(this.snippet, markerData.snippet) && Intrinsics.areEqual(this.markericon, markerData.markericon) && Intrinsics.areEqual(this.position, markerData.position) && Intrinsics.areEqual(this.markerimage, markerData.markerimage) && this.color == markerData.color && this.time == markerData.time && Intrinsics.areEqual(this.layer, markerData.layer);
    }

    /**
     * Goes through the mask constructor, so every new instance gets the defaults and its own
     * creation time.
     */
    public MarkerData() {
        this(0);
    }
}
