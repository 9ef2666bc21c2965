package app.injection;

import com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers;

public final class RepositoryModule {
    /**
     * This field is not final. Reassigning it changes what a non-zero-kind RepositoryFactory
     * returns from then on.
     */
    public ProgramaticContextualTriggers store;

    public RepositoryModule(ProgramaticContextualTriggers store) {
        this.store = store;
    }
}
