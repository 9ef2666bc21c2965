package app.injection;

import android.app.Application;

import com.google.firebase.inappmessaging.internal.ApiClient;
import com.google.firebase.inappmessaging.internal.GrpcClient;
import com.google.firebase.inappmessaging.internal.ProviderInstaller;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ApiClient on each get(). The application and the provider installer are resolved again
 * on every call, so nothing is cached here.
 */
public final class StoreFactory implements Factory {
    public final ServiceModule module;
    public final Provider<GrpcClient> grpcClientProvider;
    public final Provider<Application> applicationProvider;
    public final Provider<ProviderInstaller> providerInstallerProvider;

    public StoreFactory(
            ServiceModule module,
            Provider grpcClientProvider,
            Provider<Application> applicationProvider,
            Provider<ProviderInstaller> providerInstallerProvider) {
        this.module = module;
        this.grpcClientProvider = grpcClientProvider;
        this.applicationProvider = applicationProvider;
        this.providerInstallerProvider = providerInstallerProvider;
    }

    @Override
    public final Object get() {
        ServiceModule module1 = this.module;
        // the gRPC client is handed over as a supplier, not resolved here
        Provider<GrpcClient> grpcClientSource = this.grpcClientProvider;
        Application application = this.applicationProvider.get();
        ProviderInstaller providerInstaller = this.providerInstallerProvider.get();

        // FirebaseApp and clock come from the module as it was set at construction. The other three
        // values come from providers.
        return new ApiClient(grpcClientSource, module1.firebaseApp, application, module1.clock, providerInstaller);
    }
}
