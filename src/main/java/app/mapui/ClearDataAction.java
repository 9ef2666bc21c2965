package app.mapui;

import app.geo.AppUtils;

/**
 * Action that starts the map delay coroutine for the fragment when invoked.
 */
public final class ClearDataAction extends qe.i_2 implements pe.a_2 {
    public final MapFragment fragment;

    public ClearDataAction(MapFragment mapFragment) {
        super(0);
        this.fragment = mapFragment;
    }

    @Override
    public final Object e() {
        MapFragment mapFragment = this.fragment;
        AppUtils.startCoroutine(mapFragment, null, 0, new MapDelayCoroutine(mapFragment, null), 3);
        // Always returns the unit value; the coroutine does its work later.
        return fe.l_2.a;
    }
}
