// Stand-in for Firebase In-App Messaging's ExperimentPayload (firebase-inappmessaging is not served here).
package app.campaigns;

public abstract class Experiment {
    public abstract String getExperimentId();

    public abstract String getVariantId();

    public abstract String getTriggerEvent();

    public abstract long getStartTimeMillis();

    public abstract long getTriggerTimeoutMillis();

    public abstract long getTimeToLiveMillis();
}
