package app.injection;

import android.app.Application;

import com.google.firebase.inappmessaging.internal.DeveloperListenerManager;
import com.google.firebase.inappmessaging.internal.injection.modules.ApplicationModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Kind 0 creates a new DeveloperListenerManager on every call, so callers that need one instance must keep it.
 * Any other kind returns the module's Application.
 */
public final class ContextFactory implements Factory {
  public final int kind;
  public final ApplicationModule module;

  public ContextFactory(ApplicationModule module, int kind) {
    this.kind = kind;
    this.module = module;
  }

  @Override
  public final Object get() {
    switch (this.kind) {
        case 0: {
            ApplicationModule module1 = this.module;
            module1.getClass();
            return new DeveloperListenerManager();
        }

        default: {
            ApplicationModule module2 = this.module;
            Application applicationContext = module2.providesApplication();
            Preconditions.checkNotNull(applicationContext, "Cannot return null from a non-@Nullable @Provides method");
            return applicationContext;
        }
    }
  }
}
