package app.support;

import android.content.res.Resources;

import androidx.appcompat.widget.e0_2;

/**
 * Passes the theme straight to e0_2.g and adds no behaviour of its own.
 */
public final class ThemeUtils {
    public static void applyTheme(final Resources.Theme theme) {
        e0_2.g(theme);
    }
}
