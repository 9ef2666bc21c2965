package app.injection;

import app.callbacks.IndexedCallback;
import app.connection.ConnectionConsumer;
import app.factory.ValueFactory;
import app.geo.AppUtils;
import app.reactive.Stream;
import app.stream.CreatedStream;
import app.stream.SharedStream;
import inappmessaging.TriggerRegistry;

/**
 * Kind 0 builds, shares and connects a new stream on every call. Any other kind returns the
 * module's TriggerRegistry.
 */
public final class RepositoryFactory implements ValueFactory {
    public final int kind;
    public final RepositoryModule holder;

    public RepositoryFactory(RepositoryModule holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                RepositoryModule holder = this.holder;
                holder.getClass();

                IndexedCallback call = new IndexedCallback(17, holder);
                int bufferSize = Stream.bufferSize;

                SharedStream eligibleInAppMessagesStream = new CreatedStream<>(call).share();

                ConnectionConsumer replaySubject = new ConnectionConsumer();

                // The stream is connected before it is returned, and each call connects a separate
                // stream.
                eligibleInAppMessagesStream.connect(replaySubject);
                return eligibleInAppMessagesStream;
            }

            default: {
                TriggerRegistry store = this.holder.store;
                AppUtils.requireNonNullMessage(store, "Cannot return null from a non-@Nullable @Provides method");
                return store;
            }
        }
    }
}
