// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served here): turns analytics events into a trigger stream.
package com.google.firebase.inappmessaging.internal;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.flowables.ConnectableFlowable;

public class AnalyticsEventsManager {
    private final ConnectableFlowable<String> flowable;

    public AnalyticsEventsManager(AnalyticsConnector connector) {
        // Analytics reports a triggering event as message 2 with the event names under "events".
        flowable = Flowable.<String>create(emitter -> connector.registerAnalyticsConnectorListener("fiam", (id, extras) -> {
            if (id == 2 && extras != null) {
                emitter.onNext(extras.getString("events"));
            }
        }), BackpressureStrategy.BUFFER).publish();
        flowable.connect();
    }

    public ConnectableFlowable<String> getAnalyticsEventsFlowable() {
        return flowable;
    }
}
