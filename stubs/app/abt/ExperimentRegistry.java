// Stand-in for Firebase A/B Testing's FirebaseABTesting (firebase-abt is not served here): Analytics is never available.
package app.abt;

import java.util.List;

public final class ExperimentRegistry {
    public void checkAvailable() throws AnalyticsException {
        throw new AnalyticsException("The Analytics SDK is not available.");
    }

    public void addActiveExperiments(List experiments) throws AnalyticsException {
        checkAvailable();
    }
}
