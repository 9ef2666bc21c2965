/*
 * Reads the FirebaseApp or installations from a ServiceModule, or wraps the FirebaseApp in new
 * preferences utilities, depending on kind.
 */
package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.inappmessaging.internal.SharedPreferencesUtils;

/**
 * Kind 0 returns the module's FirebaseApp and kind 1 its installations. Any other kind builds a fresh
 * SharedPreferencesUtils from the FirebaseApp on every call.
 */
public final class ServiceFactory implements Factory {
  public final int kind;
  public final ServiceModule module;

  public ServiceFactory(ServiceModule module, int kind) {
    this.kind = kind;
    this.module = module;
  }

  @Override
  public final Object get() {
    switch (this.kind) {
        case 0: {
          FirebaseApp firebaseApp = this.module.firebaseApp;
          // A null FirebaseApp in the module throws NullPointerException here with this message.
          Preconditions.checkNotNull(firebaseApp, "Cannot return null from a non-@Nullable @Provides method");
          return firebaseApp;
        }

        case 1: {
            FirebaseInstallationsApi installations = this.module.installations;
            // A null installations value throws NullPointerException here in the same way.
            Preconditions.checkNotNull(installations, "Cannot return null from a non-@Nullable @Provides method");
            return installations;
        }

        default: {
            ServiceModule module1 = this.module;
            // Unlike kind 0, this branch passes the FirebaseApp without checkNotNull, so a null
            // one reaches the constructor unchecked.
            return new SharedPreferencesUtils(module1.firebaseApp);
        }
    }
  }
}
