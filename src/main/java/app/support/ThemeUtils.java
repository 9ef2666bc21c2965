package app.support;

import android.content.res.Resources;


/**
 * Passes the theme straight to e0_2.g and adds no behaviour of its own.
 */
public final class ThemeUtils {
    public static void applyTheme(final Resources.Theme theme) {
        theme.rebase();
    }
}
