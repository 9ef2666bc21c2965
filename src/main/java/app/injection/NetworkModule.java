package app.injection;

import app.deferred.Deferred;
import app.events.EventStore;
import app.settings.Settings;
import inappmessaging.Repository;

public final class NetworkModule {
    public final Repository repository;
    public final Settings settings;

    public NetworkModule(Deferred<EventStore> storage, Settings settings) {
        // The Repository is built once here, so every kind 0 NetworkFactory on this module hands
        // out this same instance.
        this.repository = new Repository(storage);
        this.settings = settings;
    }
}
