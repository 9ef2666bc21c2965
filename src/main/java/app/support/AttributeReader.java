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
     * Never returns null. An inline colour literal is used directly, and anything else is inflated
     * as a resource. A missing attribute or a failed inflate yields a colour of 0.
     */
    public static ComplexColorCompat getComplexColor(final TypedArray array, final XmlPullParser xmlPullParser, final Resources.Theme theme, final String s, final int n) {
        if (hasAttribute(xmlPullParser, s)) {
            final TypedValue typedValue = new TypedValue();
            array.getValue(n, typedValue);
            // Types 28 to 31 form TypedValue's range of colour-integer types.
            if (typedValue.type >= 28 && typedValue.type <= 31) {
                return TypedArrayUtils.getNamedComplexColor(array, xmlPullParser, theme, s, n, typedValue.data);
            }
            final Resources resources = array.getResources();
            final int resourceId = array.getResourceId(n, 0);
            ComplexColorCompat a;
            try {
                a = ComplexColorCompat.inflate(resources, resourceId, theme);
            }
            catch (Exception ex) {
                Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", (Throwable)ex);
                a = null;
            }
            if (a != null) {
                return a;
            }
        }
        return TypedArrayUtils.getNamedComplexColor(array, xmlPullParser, theme, s, n, 0);
    }

    public static int getDrawableFromAttrResId(final Context context, final int n, final int n2) {
        final TypedValue typedValue = new TypedValue();
        // When the theme defines the attribute, the attribute id n itself is returned, not the
        // resolved resource id. Otherwise the fallback n2 is returned.
        context.getTheme().resolveAttribute(n, typedValue, true);
        if (typedValue.resourceId != 0) {
            return n;
        }
        return n2;
    }

    public static float getFloat(final TypedArray typedArray, final XmlPullParser xmlPullParser, final String s, final int n, final float n2) {
        // Presence is checked on the XML element only, so a value supplied solely by a style or
        // theme still returns the default.
        if (!hasAttribute(xmlPullParser, s)) {
            return n2;
        }
        return typedArray.getFloat(n, n2);
    }

    public static int getInt(final TypedArray typedArray, final XmlPullParser xmlPullParser, final String s, final int n, final int n2) {
        if (!hasAttribute(xmlPullParser, s)) {
            return n2;
        }
        return typedArray.getInt(n, n2);
    }

    public static String getString(final TypedArray typedArray, final XmlResourceParser xmlPullParser, final String s, final int n) {
        if (!hasAttribute((XmlPullParser)xmlPullParser, s)) {
            return null;
        }
        return typedArray.getString(n);
    }

    public static String getStringOrFallback(final TypedArray typedArray, final int n, final int n2) {
        String s;
        // Index n2 is read only when index n has no string.
        if ((s = typedArray.getString(n)) == null) {
            s = typedArray.getString(n2);
        }
        return s;
    }

    public static boolean hasAttribute(final XmlPullParser xmlPullParser, final String s) {
        // Only attributes in the android namespace count. Attributes in the app namespace are
        // reported as absent.
        return xmlPullParser.getAttributeValue("http://schemas.android.com/apk/res/android", s) != null;
    }

    public static TypedArray obtainStyledAttributes(final Resources resources, final Resources.Theme theme, final AttributeSet set, final int[] array) {
        // Without a theme, attributes are read from resources alone, so theme attribute references
        // are not resolved.
        if (theme == null) {
            return resources.obtainAttributes(set, array);
        }
        return theme.obtainStyledAttributes(set, array, 0, 0);
    }
}
