package app.injection;

import com.google.firebase.FirebaseApp;
import com.google.firebase.inappmessaging.internal.time.Clock;
import com.google.firebase.installations.FirebaseInstallationsApi;

/**
 * Holds the config, storage and clock that ServiceFactory and StoreFactory read on every get().
 */
public final class ServiceModule {
  public final FirebaseApp config;
    public final FirebaseInstallationsApi storage;
  public final Clock clock;

    public ServiceModule(FirebaseApp config, FirebaseInstallationsApi storage, Clock clock) {
    this.config = config;
        this.storage = storage;
        this.clock = clock;
  }
}
