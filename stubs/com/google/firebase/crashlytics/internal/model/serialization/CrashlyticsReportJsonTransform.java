// Stand-in for Firebase Crashlytics (firebase-crashlytics, not served here): writes a crash report as JSON.
package com.google.firebase.crashlytics.internal.model.serialization;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashlyticsReportJsonTransform {
    // Fields left null are left out, as the library's encoder does.
    public String reportToJson(CrashlyticsReport report) {
        try {
            return new JSONObject().put("sdkVersion", report.getSdkVersion()).put("gmpAppId", report.getGmpAppId())
                    .put("platform", report.getPlatform()).put("installationUuid", report.getInstallationUuid())
                    .put("buildVersion", report.getBuildVersion()).put("displayVersion", report.getDisplayVersion())
                    .toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
