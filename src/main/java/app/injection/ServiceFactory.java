package app.injection;

import app.factory.ValueFactory;
import app.geo.AppUtils;
import app.geo.Store;
import app.storage.Storage;
import inappmessaging.AppInfo;

/**
 * Kind 0 returns the module config and kind 1 its storage. Any other kind builds a fresh AppInfo
 * from the config on every call.
 */
public final class ServiceFactory implements ValueFactory {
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
          Store firebaseAppId = this.module.config;
          AppUtils.requireNonNullMessage(firebaseAppId, "Cannot return null from a non-@Nullable @Provides method");
          return firebaseAppId;
        }

        case 1: {
            Storage storage = this.module.storage;
            AppUtils.requireNonNullMessage(storage, "Cannot return null from a non-@Nullable @Provides method");
            return storage;
        }

        default: {
            ServiceModule module1 = this.module;
            return new AppInfo(module1.config);
        }
    }
  }
}
