/*
 * Wraps a no-argument callback that, on each invoke, launches a coroutine to run MapDelayCoroutine
 * for the map fragment and returns at once without waiting for it; refresh makes the same call.
 */
package app.mapui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class AttachListenersAction extends Lambda<Unit> implements Function0<Unit> {
    public final MapFragment fragment;

    public AttachListenersAction(MapFragment mapFragment) {
        super(0);
        this.fragment = mapFragment;
    }

    @Override
    public final Unit invoke() {
        MapFragment mapFragment = this.fragment;
        // The fragment itself is passed as the CoroutineScope, so the launched job runs in that
        // scope's context.
        BuildersKt.launch(mapFragment, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> MapDelayCoroutineKt.MapDelayCoroutine(mapFragment, continuation));
        return Unit.INSTANCE;
    }

    /**
     * The name KmlLoader calls it by.
     */
    public final void refresh() {
        invoke();
    }
}
