package app.injection;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.events.Subscriber;
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector;
import com.google.firebase.inject.Deferred;

public final class NetworkModule {
    public final ProxyAnalyticsConnector analyticsConnector;
    public final Subscriber subscriber;

    public NetworkModule(Deferred<AnalyticsConnector> analyticsConnector, Subscriber subscriber) {
        // The connector is built once here, so every kind 0 NetworkFactory on this module hands
        // out this same instance.
        this.analyticsConnector = new ProxyAnalyticsConnector(analyticsConnector);
        this.subscriber = subscriber;
    }
}
