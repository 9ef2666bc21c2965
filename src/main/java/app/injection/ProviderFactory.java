package app.injection;

import app.events.EventStore;
import app.factory.ValueFactory;
import app.geo.AppUtils;
import app.modules.FileUtils;
import app.stream.SharedStream;
import app.supply.ValueSupplier;
import inappmessaging.StreamHolder;

/**
 * Kind 0 returns the stream held by the supplied StreamHolder. Any other kind wraps the supplied
 * EventStore in a new StreamHolder on every call.
 */
public final class ProviderFactory implements ValueFactory {
  public final int kind;
  public final FileUtils module;
  public final ValueSupplier provider;

  public ProviderFactory(FileUtils module, ValueSupplier inappMessagingProvider, int kind) {
    this.kind = kind;
    this.module = module;
      this.provider = inappMessagingProvider;
  }

  @Override
  public final Object get() {
      switch (this.kind) {
          case 0: {
              FileUtils module1 = this.module;
              StreamHolder inappMessaging = (StreamHolder) this.provider.get();
              // getClass() on a null module throws NullPointerException, so this line doubles as a
              // null check on the module.
              module1.getClass();
              SharedStream firebaseInAppMessagingStream = inappMessaging.stream;
              AppUtils.requireNonNullMessage(firebaseInAppMessagingStream, "Cannot return null from a non-@Nullable @Provides method");
              return firebaseInAppMessagingStream;
          }
          default: {
              FileUtils module1 = this.module;
              EventStore store = (EventStore) this.provider.get();
              module1.getClass();
              return new StreamHolder(store);
          }
      }
  }
}
