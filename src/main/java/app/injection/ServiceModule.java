package app.injection;

import app.geo.Store;
import app.storage.Storage;
import app.time.Clock;

/**
 * Holds the config, storage and clock that ServiceFactory and StoreFactory read on every get().
 */
public final class ServiceModule {
  public final Store config;
    public final Storage storage;
  public final Clock clock;

    public ServiceModule(Store config, Storage storage, Clock clock) {
    this.config = config;
        this.storage = storage;
        this.clock = clock;
  }
}
