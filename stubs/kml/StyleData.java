// Stand-in for android-maps-utils' KmlStyle fields (package-private in the library), as GeoFormat's copy of its parser sets them.
package kml;

import com.google.android.gms.maps.model.BitmapDescriptor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A mutable KML style record with defaults of scale 1, hot spot at bottom centre, and outline and
 * fill on.
 */
public final class StyleData {
    public String id;
    public final IconStyle iconStyle = new IconStyle();
    public final Set<String> setFields = new HashSet<>();
    public String iconUrl;
    public double iconScale = 1.0d;
    public float markerHue;
    public boolean iconRandomColor;
    public boolean lineRandomColor;
    public boolean polyRandomColor;
    public boolean outlined = true;
    public boolean filled = true;
    public final Stroke outlineStyle = new Stroke();
    public final Stroke polyStyle = new Stroke();
    public final Map<String, String> balloonTexts = new HashMap<>();

    public static final class IconStyle {
        public float rotation;
        public float hotSpotX = 0.5f;
        public float hotSpotY = 1.0f;
        public BitmapDescriptor icon;
    }

    public static final class Stroke {
        public int color;
        public float width;
        public int fillColor;
    }

    /** KML's aabbggrr colour as aarrggbb (as KmlStyle.convertColor). */
    public static String convertColor(String color) {
        String trimmed = color.trim();
        String kml = trimmed.length() > 6 ? trimmed : "ff" + trimmed;
        return kml.substring(0, 2) + kml.substring(6, 8) + kml.substring(4, 6) + kml.substring(2, 4);
    }
}
