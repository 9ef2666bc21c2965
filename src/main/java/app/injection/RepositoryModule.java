/*
 * Holds the triggers that RepositoryFactory reads; the field is not final, so it can be replaced
 * later.
 */
package app.injection;

import com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers;

public final class RepositoryModule {
    public ProgramaticContextualTriggers triggers;

    public RepositoryModule(ProgramaticContextualTriggers triggers) {
        this.triggers = triggers;
    }
}
