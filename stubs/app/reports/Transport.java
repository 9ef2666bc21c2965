// Stand-in for Crashlytics' ReportQueue (firebase-crashlytics is not served here): the transport it sends reports through.
package app.reports;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public final class Transport {
    public com.google.android.datatransport.Transport<CrashlyticsReport> eventTransport;
}
