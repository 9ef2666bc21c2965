/*
 * Hands out one of the two values a NetworkModule already holds, chosen by a kind set at
 * construction.
 */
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
    public final NetworkModule module;

    public NetworkFactory(NetworkModule module, int kind) {
        this.kind = kind;
        this.module = module;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                NetworkModule module = this.module;
                ProxyAnalyticsConnector analyticsConnector = module.analyticsConnector;

                // Throws NullPointerException with this message if the module's field is null.
                Preconditions.checkNotNull(analyticsConnector, "Cannot return null from a non-@Nullable @Provides method");

                return analyticsConnector;
            default:
                // Reassigns the local declared under case 0, which stays in scope across the whole
                // switch block.
                module = this.module;
                Subscriber subscriber = module.subscriber;

                Preconditions.checkNotNull(subscriber, "Cannot return null from a non-@Nullable @Provides method");

                return subscriber;
        }
    }
}
