package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.inappmessaging.internal.SharedPreferencesUtils;

/**
 * Kind 0 returns the module config and kind 1 its storage. Any other kind builds a fresh SharedPreferencesUtils
 * from the config on every call.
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
          FirebaseApp firebaseAppId = this.module.config;
          Preconditions.checkNotNull(firebaseAppId, "Cannot return null from a non-@Nullable @Provides method");
          return firebaseAppId;
        }

        case 1: {
            FirebaseInstallationsApi storage = this.module.storage;
            Preconditions.checkNotNull(storage, "Cannot return null from a non-@Nullable @Provides method");
            return storage;
        }

        default: {
            ServiceModule module1 = this.module;
            return new SharedPreferencesUtils(module1.config);
        }
    }
  }
}
