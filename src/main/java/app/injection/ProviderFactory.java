/*
 * Connects an AnalyticsEventsModule to one provider whose expected type depends on kind. The
 * module itself is only null-checked, and everything returned comes from, or is built on, what the
 * provider yields.
 */
package app.injection;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inappmessaging.internal.AnalyticsEventsManager;
import com.google.firebase.inappmessaging.internal.injection.modules.AnalyticsEventsModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.flowables.ConnectableFlowable;
import javax.inject.Provider;

/**
 * Kind 0 returns the stream held by the supplied AnalyticsEventsManager. Any other kind wraps the supplied
 * AnalyticsConnector in a new AnalyticsEventsManager on every call.
 */
public final class ProviderFactory implements Factory {
  public final int kind;
  public final AnalyticsEventsModule module;
  /**
   * Raw Provider: case 0 casts its value to AnalyticsEventsManager and other kinds cast it to
   * AnalyticsConnector, so a provider of the other type throws ClassCastException in get().
   */
  public final Provider provider;

  public ProviderFactory(AnalyticsEventsModule module, Provider provider, int kind) {
    this.kind = kind;
    this.module = module;
      this.provider = provider;
  }

  @Override
  public final Object get() {
      switch (this.kind) {
          case 0: {
              AnalyticsEventsModule module1 = this.module;
              AnalyticsEventsManager eventsManager = (AnalyticsEventsManager) this.provider.get();
              // Throws NullPointerException for a null module, but only after the provider has
              // already been resolved.
              module1.getClass();
              ConnectableFlowable<String> analyticsEventsStream = eventsManager.getAnalyticsEventsFlowable();
              // A null stream from the manager ends in NullPointerException with this message
              // instead of being returned.
              Preconditions.checkNotNull(analyticsEventsStream, "Cannot return null from a non-@Nullable @Provides method");
              return analyticsEventsStream;
          }
          default: {
              AnalyticsEventsModule module1 = this.module;
              AnalyticsConnector connector = (AnalyticsConnector) this.provider.get();
              module1.getClass();
              return new AnalyticsEventsManager(connector);
          }
      }
  }
}
