// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served here): turns analytics events into a trigger stream.
package com.google.firebase.inappmessaging.internal;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import io.reactivex.flowables.ConnectableFlowable;

public class AnalyticsEventsManager {
    public AnalyticsEventsManager(AnalyticsConnector connector) {
    }

    public ConnectableFlowable<String> getAnalyticsEventsFlowable() {
        return null;
    }
}
