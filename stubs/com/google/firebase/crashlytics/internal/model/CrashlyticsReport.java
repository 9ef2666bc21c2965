// Stand-in for Firebase Crashlytics (firebase-crashlytics, not served here): a crash report's top-level fields.
package com.google.firebase.crashlytics.internal.model;

public abstract class CrashlyticsReport {
    public abstract String getSdkVersion();

    public abstract String getGmpAppId();

    public abstract int getPlatform();

    public abstract String getInstallationUuid();

    public abstract String getBuildVersion();

    public abstract String getDisplayVersion();
}
