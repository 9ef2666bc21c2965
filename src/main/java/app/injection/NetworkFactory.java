package app.injection;

import app.factory.ValueFactory;
import app.geo.AppUtils;
import app.settings.Settings;
import inappmessaging.Repository;

/**
 * Kind 0 returns the module's Repository and any other kind returns its Settings. Both are only
 * read from the module, never created here.
 */
public final class NetworkFactory implements ValueFactory {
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
                Repository repository = holder.repository;

                AppUtils.requireNonNullMessage(repository, "Cannot return null from a non-@Nullable @Provides method");

                return repository;
            default:
                holder = this.holder;
                Settings settings = holder.settings;

                AppUtils.requireNonNullMessage(settings, "Cannot return null from a non-@Nullable @Provides method");

                return settings;
        }
    }
}
