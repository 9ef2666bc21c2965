/*
 * Exposes a RepositoryModule's contextual triggers, either as they are or turned into a published
 * stream of trigger strings.
 */
package app.injection;

import com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.flowables.ConnectableFlowable;

/**
 * Kind 0 builds, shares and connects a new stream on every call. Any other kind returns the
 * module's triggers.
 */
public final class RepositoryFactory implements Factory {
    public final int kind;
    public final RepositoryModule module;

    public RepositoryFactory(RepositoryModule module, int kind) {
        this.kind = kind;
        this.module = module;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                RepositoryModule module = this.module;
                // getClass() throws NullPointerException when the module is null, before the
                // stream is built.
                module.getClass();

                // Each trigger the app fires is emitted on the stream.
                FlowableOnSubscribe<String> call = emitter -> module.triggers.setListener(emitter::onNext);

                // BUFFER keeps every emitted trigger for slow downstream consumers instead of
                // dropping or failing; publish() lets all subscribers share one upstream
                // subscription.
                ConnectableFlowable<String> triggerStream = Flowable.create(call, BackpressureStrategy.BUFFER).publish();

                // Connecting here subscribes upstream straight away, so setListener runs during
                // get() rather than on a caller's first subscribe.
                triggerStream.connect();
                return triggerStream;
            }

            default: {
                ProgramaticContextualTriggers triggers = this.module.triggers;
                Preconditions.checkNotNull(triggers, "Cannot return null from a non-@Nullable @Provides method");
                return triggers;
            }
        }
    }
}
