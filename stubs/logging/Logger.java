// Stand-in for Firebase Crashlytics' internal Logger (getLogger, d, e, canLog), used by transcode.KmlExporter's settings-response role.
package logging;

import android.util.Log;

public class Logger {
    public static final Logger defaultLogger = new Logger();

    /**
     * Checks the tag only, while Crashlytics also always logs INFO and above.
     */
    public boolean isLoggable(int level) {
        return Log.isLoggable("FirebaseCrashlytics", level);
    }

    public void log(String text) {
        if (isLoggable(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", text, null);
        }
    }

    public void logError(String text, Throwable throwable) {
        if (isLoggable(Log.ERROR)) {
            Log.e("FirebaseCrashlytics", text, throwable);
        }
    }
}
