package app.database;

@le.e(c = "com.example.mgrsutmmappro.room.DB$Companion", f = "DB.kt", l = {69}, m = "getLayerList")
public final class LayerListContinuation extends le.c_2 {

    public final DB.Companion database;
    public Object result;
    public int state;

    public LayerListContinuation(final DB.Companion database, final je.d_2<? super LayerListContinuation> d2) {
        super((je.d_2) d2);
        this.database = database;
    }

    @Override
    public final Object w(final Object result) {
        this.result = result;
        // Sets the sign bit so that getLayerList can tell it is being resumed rather than called
        // fresh.
        state |= Integer.MIN_VALUE;
        // Calls getLayerList again with this continuation, which carries the stored result.
        return database.getLayerList(this);
    }
}
