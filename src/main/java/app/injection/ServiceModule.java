package app.injection;

import com.google.firebase.FirebaseApp;
import com.google.firebase.inappmessaging.internal.time.Clock;
import com.google.firebase.installations.FirebaseInstallationsApi;

/**
 * Holds the FirebaseApp, installations and clock that ServiceFactory and StoreFactory read on every get().
 */
public final class ServiceModule {
  public final FirebaseApp firebaseApp;
    public final FirebaseInstallationsApi installations;
  public final Clock clock;

    public ServiceModule(FirebaseApp firebaseApp, FirebaseInstallationsApi installations, Clock clock) {
    this.firebaseApp = firebaseApp;
        this.installations = installations;
        this.clock = clock;
  }
}
