// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served here): an AnalyticsConnector that waits for the deferred real one.
package com.google.firebase.inappmessaging.internal;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Deferred;

public class ProxyAnalyticsConnector {
    /**
     * The deferred connector is ignored and nothing is forwarded, unlike the library's proxy.
     */
    public ProxyAnalyticsConnector(Deferred<AnalyticsConnector> connector) {
    }
}
