package app.injection;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.events.Subscriber;
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector;
import com.google.firebase.inject.Deferred;

public final class NetworkModule {
    public final ProxyAnalyticsConnector repository;
    public final Subscriber settings;

    public NetworkModule(Deferred<AnalyticsConnector> storage, Subscriber settings) {
        // The connector is built once here, so every kind 0 NetworkFactory on this module hands
        // out this same instance.
        this.repository = new ProxyAnalyticsConnector(storage);
        this.settings = settings;
    }
}
