package app.database;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.mgrsutmmappro.room.DB$Companion", f = "DB.kt", l = {69}, m = "getLayerList")
public final class LayerListContinuation extends ContinuationImpl {

    public final LayerRegistry.Companion database;
    public Object result;
    public int state;

    public LayerListContinuation(final LayerRegistry.Companion database, final Continuation<? super LayerListContinuation> completion) {
        super((Continuation) completion);
        this.database = database;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit so that getLayerNames can tell it is being resumed rather than called
        // fresh.
        state |= Integer.MIN_VALUE;
        // Calls getLayerNames again with this continuation, which carries the stored result.
        return database.getLayerNames(this);
    }
}
