package app.mapui;

/**
 * Holds the fragment and map for the map listener interfaces; both constructors store the same two
 * references.
 */
public final class MapCallbacks implements y6.a_2.d_2, y6.a_2.c_2 {
    public final MapFragment mainFragment;
    public final y6.a_2 map;

    public MapCallbacks(MapFragment mainFragmentRef, y6.a_2 mapRef) {
        this.map = mapRef;
        this.mainFragment = mainFragmentRef;
    }

    /**
     * Same as the other constructor with the argument order swapped.
     */
    public MapCallbacks(y6.a_2 mapRef, MapFragment mainFragmentRef) {
        this.map = mapRef;
        this.mainFragment = mainFragmentRef;
    }
}
