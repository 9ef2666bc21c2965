package app.injection;

import android.app.Application;

import com.google.firebase.inappmessaging.internal.ApiClient;
import com.google.firebase.inappmessaging.internal.GrpcClient;
import com.google.firebase.inappmessaging.internal.ProviderInstaller;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ApiClient on each get(). The application and the store are resolved again
 * on every call, so nothing is cached here.
 */
public final class StoreFactory implements Factory {
    public final ServiceModule module;
    public final Provider<GrpcClient> sourceProvider;
    public final Provider<Application> applicationProvider;
    public final Provider<ProviderInstaller> storeProvider;

    public StoreFactory(
            ServiceModule module,
            Provider sourceProvider,
            Provider<Application> applicationProvider,
            Provider<ProviderInstaller> storeProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
        this.applicationProvider = applicationProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public final Object get() {
        ServiceModule module1 = this.module;
        // the source is handed over as a supplier, not resolved here
        Provider<GrpcClient> onSuccessEngagementFlowable = this.sourceProvider;
        Application application = this.applicationProvider.get();
        ProviderInstaller cacheFileFactory = this.storeProvider.get();

        // Config and clock come from the module as it was set at construction. The other three
        // values come from providers.
        return new ApiClient(onSuccessEngagementFlowable, module1.config, application, module1.clock, cacheFileFactory);
    }
}
