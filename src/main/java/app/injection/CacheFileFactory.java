package app.injection;

import android.app.Application;

import app.factory.ValueFactory;
import app.files.FileStoreModule;
import app.supply.ValueSupplier;
import inappmessaging.FileStore;

/**
 * Each kind names its own file: 0 is the eligible campaigns cache, 1 the impressions store, and
 * any other value the rate limit store.
 */
public final class CacheFileFactory implements ValueFactory {
    public final int kind;
    public final FileStoreModule module;
    public final ValueSupplier contextProvider;

    public CacheFileFactory(
            FileStoreModule module, ValueSupplier contextProvider, int kind) {
        this.kind = kind;
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * Returns a new FileStore per call. The context is resolved each time and must be an
     * Application, or the cast throws ClassCastException.
     */
    public final FileStore create() {
        FileStoreModule module;
        Application applicationContext;

        switch (this.kind) {
            case 0:
                module = this.module;
                applicationContext = (Application) this.contextProvider.get();
                module.getClass();
                return new FileStore(applicationContext, "fiam_eligible_campaigns_cache_file");
            case 1:
                FileStoreModule module1 = this.module;
                Application applicationContext1 = (Application) this.contextProvider.get();
                module1.getClass();
                return new FileStore(applicationContext1, "fiam_impressions_store_file");
            default:
                FileStoreModule module2 = this.module;
                Application applicationContext2 = (Application) this.contextProvider.get();
                module2.getClass();
                return new FileStore(applicationContext2, "rate_limit_store_file");
        }
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return create();
            case 1:
                return create();
            default:
                return create();
        }
    }
}
