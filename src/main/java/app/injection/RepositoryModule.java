package app.injection;

import inappmessaging.TriggerRegistry;

public final class RepositoryModule {
    /**
     * This field is not final. Reassigning it changes what a non-zero-kind RepositoryFactory
     * returns from then on.
     */
    public TriggerRegistry store;

    public RepositoryModule(TriggerRegistry store) {
        this.store = store;
    }
}
