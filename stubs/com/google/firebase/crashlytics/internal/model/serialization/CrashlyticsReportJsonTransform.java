// Stand-in for Firebase Crashlytics (firebase-crashlytics, not served here): writes a crash report as JSON.
package com.google.firebase.crashlytics.internal.model.serialization;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public class CrashlyticsReportJsonTransform {
    public String reportToJson(CrashlyticsReport report) {
        return "{}";
    }
}
