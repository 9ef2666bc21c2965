package app.support;

import android.content.res.Resources;


/**
 * Rebases the theme and adds no behaviour of its own.
 */
public final class ThemeUtils {
    public static void applyTheme(final Resources.Theme theme) {
        theme.rebase();
    }
}
