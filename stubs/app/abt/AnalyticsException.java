// Stand-in for Firebase A/B Testing's AbtException (firebase-abt is not served here).
package app.abt;

public class AnalyticsException extends Exception {
    public AnalyticsException(String message) {
        super(message);
    }
}
