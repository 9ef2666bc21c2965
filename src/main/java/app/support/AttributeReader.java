/*
 * Reads attribute values while XML resources are inflated. Most helpers first check whether the
 * raw XML element carries the attribute in the android namespace, return a default or null when it
 * does not, and consult the TypedArray only when it does. getComplexColor also tries a direct
 * colour value and then a referenced colour resource before the named lookup. The rest resolve a
 * theme attribute, pick a string with a fallback index, and obtain attributes with or without a
 * theme.
 */
package app.support;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.res.ComplexColorCompat;
import androidx.core.content.res.TypedArrayUtils;

import org.xmlpull.v1.XmlPullParser;

public final class AttributeReader {
    /**
     * An inline colour is passed as the default to the named lookup; a reference is inflated
     * instead, and an inflation error is logged and treated as null. A missing attribute or a null
     * result ends in the named lookup with default 0.
     */
    public static ComplexColorCompat getComplexColor(final TypedArray array, final XmlPullParser xmlPullParser, final Resources.Theme theme, final String attrName, final int resId) {
        if (hasAttribute(xmlPullParser, attrName)) {
            final TypedValue typedValue = new TypedValue();
            array.getValue(resId, typedValue);
            // TypedValue's range of colour-integer types.
            if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return TypedArrayUtils.getNamedComplexColor(array, xmlPullParser, theme, attrName, resId, typedValue.data);
            }
            final Resources resources = array.getResources();
            // 0 is returned when the value at resId is not a resource reference.
            final int resourceId = array.getResourceId(resId, 0);
            ComplexColorCompat complexColor;
            try {
                complexColor = ComplexColorCompat.inflate(resources, resourceId, theme);
            }
            catch (Exception ex) {
                Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", ex);
                complexColor = null;
            }
            if (complexColor != null) {
                return complexColor;
            }
        }
        return TypedArrayUtils.getNamedComplexColor(array, xmlPullParser, theme, attrName, resId, 0);
    }

    public static int getAttr(final Context context, final int attr, final int fallbackAttr) {
        final TypedValue typedValue = new TypedValue();
        // When the theme defines the attribute, the attribute id attr itself is returned, not the
        // resolved resource id. Otherwise fallbackAttr is returned.
        context.getTheme().resolveAttribute(attr, typedValue, true);
        if (typedValue.resourceId != 0) {
            return attr;
        }
        return fallbackAttr;
    }

    public static float getFloat(final TypedArray typedArray, final XmlPullParser xmlPullParser, final String attrName, final int resId, final float defaultValue) {
        // Presence is checked on the XML element, so a value supplied only through a style or
        // theme is ignored and defaultValue is returned.
        if (!hasAttribute(xmlPullParser, attrName)) {
            return defaultValue;
        }
        return typedArray.getFloat(resId, defaultValue);
    }

    public static int getInt(final TypedArray typedArray, final XmlPullParser xmlPullParser, final String attrName, final int resId, final int defaultValue) {
        // Same rule as getFloat: only an attribute written on the element itself is read.
        if (!hasAttribute(xmlPullParser, attrName)) {
            return defaultValue;
        }
        return typedArray.getInt(resId, defaultValue);
    }

    public static String getString(final TypedArray typedArray, final XmlResourceParser xmlPullParser, final String attrName, final int resId) {
        // Returns null, not an empty string, when the element lacks the attribute.
        if (!hasAttribute(xmlPullParser, attrName)) {
            return null;
        }
        return typedArray.getString(resId);
    }

    public static String getStringOrFallback(final TypedArray typedArray, final int index, final int fallbackIndex) {
        String s;
        // fallbackIndex is read only when index has no string.
        if ((s = typedArray.getString(index)) == null) {
            s = typedArray.getString(fallbackIndex);
        }
        return s;
    }

    public static boolean hasAttribute(final XmlPullParser xmlPullParser, final String attrName) {
        // Only the android namespace is searched, so an attribute written under any other prefix
        // counts as absent.
        return xmlPullParser.getAttributeValue("http://schemas.android.com/apk/res/android", attrName) != null;
    }

    public static TypedArray obtainStyledAttributes(final Resources resources, final Resources.Theme theme, final AttributeSet set, final int[] array) {
        // Without a theme, obtainAttributes resolves no theme attributes; with one, the default
        // style attribute and resource are both 0, so only the set and the theme supply values.
        if (theme == null) {
            return resources.obtainAttributes(set, array);
        }
        return theme.obtainStyledAttributes(set, array, 0, 0);
    }
}
