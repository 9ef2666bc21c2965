/*
 * Builds ProtoStorageClient instances over an Application context, with the storage file name
 * chosen by kind: kind 0 uses the eligible-campaigns cache file, kind 1 the impressions store
 * file, and any other kind the rate-limit store file. The module is stored but only null-checked
 * before each client is built.
 */
package app.injection;

import android.app.Application;

import dagger.internal.Factory;
import com.google.firebase.inappmessaging.internal.ProtoStorageClient;
import com.google.firebase.inappmessaging.internal.injection.modules.ProtoStorageClientModule;
import javax.inject.Provider;

public final class CacheFileFactory implements Factory {
    /**
     * Fixed at construction and read on every create(), so one factory always targets the same
     * file.
     */
    public final int kind;
    public final ProtoStorageClientModule module;
    public final Provider contextProvider;

    public CacheFileFactory(
            ProtoStorageClientModule module, Provider contextProvider, int kind) {
        this.kind = kind;
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * Returns a new ProtoStorageClient per call. The context is resolved each time and must be an
     * Application, or the cast throws ClassCastException.
     */
    public final ProtoStorageClient create() {
        ProtoStorageClientModule module;
        Application applicationContext;

        switch (this.kind) {
            case 0:
                module = this.module;
                applicationContext = (Application) this.contextProvider.get();
                // getClass() throws NullPointerException when the module is null; the context has
                // already been resolved at this point.
                module.getClass();
                return new ProtoStorageClient(applicationContext, "fiam_eligible_campaigns_cache_file");
            case 1:
                ProtoStorageClientModule module1 = this.module;
                Application applicationContext1 = (Application) this.contextProvider.get();
                module1.getClass();
                return new ProtoStorageClient(applicationContext1, "fiam_impressions_store_file");
            default:
                ProtoStorageClientModule module2 = this.module;
                Application applicationContext2 = (Application) this.contextProvider.get();
                module2.getClass();
                return new ProtoStorageClient(applicationContext2, "rate_limit_store_file");
        }
    }

    @Override
    public final Object get() {
        // Every branch calls create(), which switches on kind again, so the result is the same for
        // any kind.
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
