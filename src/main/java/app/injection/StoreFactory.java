package app.injection;

import android.app.Application;

import app.factories.ApplicationFactory;
import app.factories.LocalStoreFactory;
import app.factory.ValueFactory;
import app.supply.ValueSupplier;
import inappmessaging.EngagementEvent;
import inappmessaging.EngagementService;
import inappmessaging.LocalStore;

/**
 * Builds a new EngagementService on each get(). The application and the store are resolved again
 * on every call, so nothing is cached here.
 */
public final class StoreFactory implements ValueFactory {
    public final ServiceModule module;
    public final ValueSupplier<EngagementEvent> sourceProvider;
    public final ValueSupplier<Application> applicationProvider;
    public final ValueSupplier<LocalStore> storeProvider;

    public StoreFactory(
            ServiceModule module,
            ValueSupplier sourceProvider,
            ApplicationFactory applicationProvider,
            LocalStoreFactory storeProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
        this.applicationProvider = applicationProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public final Object get() {
        ServiceModule module1 = this.module;
        // the source is handed over as a supplier, not resolved here
        ValueSupplier<EngagementEvent> onSuccessEngagementFlowable = this.sourceProvider;
        Application application = this.applicationProvider.get();
        LocalStore cacheFileFactory = this.storeProvider.get();

        // Config and clock come from the module as it was set at construction. The other three
        // values come from providers.
        return new EngagementService(onSuccessEngagementFlowable, module1.config, application, module1.clock, cacheFileFactory);
    }
}
