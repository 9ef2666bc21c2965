// Stand-in for Firebase A/B Testing's AbtExperimentInfo (firebase-abt is not served here).
package app.abt;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class ExperimentEvent {
    private final HashMap<String, String> map = new HashMap<>();

    public ExperimentEvent(String experimentId, String variantId, String triggerEvent, Date startTime,
            long triggerTimeoutMillis, long timeToLiveMillis) {
        map.put("experimentId", experimentId);
        map.put("variantId", variantId);
        map.put("triggerEvent", triggerEvent);
        map.put("experimentStartTime", String.valueOf(startTime.getTime()));
        map.put("triggerTimeoutMillis", String.valueOf(triggerTimeoutMillis));
        map.put("timeToLiveMillis", String.valueOf(timeToLiveMillis));
    }

    private ExperimentEvent(Map<String, String> map) {
        this.map.putAll(map);
    }

    public HashMap<String, String> toMap() {
        return new HashMap<>(map);
    }

    /**
     * Checks nothing here, unlike A/B Testing, which throws AbtException when a required key is
     * missing from the map.
     */
    public static void validate(Map map) throws AnalyticsException {
    }

    public static ExperimentEvent fromMap(Map map) throws AnalyticsException {
        return new ExperimentEvent(map);
    }
}
