/*
 * Builds a prefixed, length-capped log tag for each scope and writes debug or error messages only
 * when that tag's level is enabled.
 */
package app.logging;

import android.os.Build;
import android.util.Log;

public final class DebugLog {
    public static String tagFor(String scope) {
        String tag = "TRuntime.".concat(scope);
        // Before API 26, Log.isLoggable throws on tags over 23 characters; the 9-character prefix
        // leaves 14 characters for the scope.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && tag.length() > 23) {
            return tag.substring(0, 23);
        }
        return tag;
    }

    public static void debug(Object value, String scope, String message) {
        String tag = tagFor(scope);
        // The format call is skipped entirely when debug logging is off for this tag.
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(message, value));
        }
    }

    public static void error(String scope, String message, Exception e) {
        String tag = tagFor(scope);
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message, e);
        }
    }
}
