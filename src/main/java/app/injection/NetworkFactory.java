package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.firebase.events.Subscriber;
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector;

/**
 * Kind 0 returns the module's analytics connector and any other kind returns its subscriber. Both are only
 * read from the module, never created here.
 */
public final class NetworkFactory implements Factory {
    public final int kind;
    public final NetworkModule holder;

    public NetworkFactory(NetworkModule holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                NetworkModule holder = this.holder;
                ProxyAnalyticsConnector repository = holder.repository;

                Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");

                return repository;
            default:
                holder = this.holder;
                Subscriber settings = holder.settings;

                Preconditions.checkNotNull(settings, "Cannot return null from a non-@Nullable @Provides method");

                return settings;
        }
    }
}
