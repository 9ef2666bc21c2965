/*
 * Backs a select-all check box for one list section. A tick merges every item of list into the
 * fragment's matching selection, an untick replaces that selection with a new empty ArrayList, and
 * either way a refresh coroutine is launched on the fragment with the whole list. Its kind numbers
 * differ from RowCheckListener's: 0 polygons, 1 layers, 2 circles, 3 polylines, anything else
 * markers.
 */
package app.itemlist;

import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Selects or clears every item of one kind, then refreshes the list.
 */
public final class SelectionCheckListener
        implements CompoundButton.OnCheckedChangeListener {
    public final ListFragment fragment;

    /**
     * All items of the section, not only the selected ones; it is passed unchanged to the refresh.
     */
    public final List list;

    public final int kind;

    public SelectionCheckListener(int kind, ListFragment f, List list) {

        this.kind = kind;
        this.fragment = f;
        this.list = list;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 0: {
                ListFragment listFragment = fragment;
                List list = this.list;
                if (isChecked) {
                    // Items picked before are taken out first, so none is selected twice.
                    listFragment.polygons.removeAll(list);
                    // Example: selection [A] with list [A, B] becomes [] after removeAll and [A,
                    // B] after addAll, not [A, A, B]; selected items outside the list stay, so [C]
                    // becomes [C, A, B].
                    listFragment.polygons.addAll(list);
                } else {
                    // The old list is replaced, not cleared, so anything still holding it keeps
                    // its contents; RowCheckListener reads the field again and sees the new empty
                    // list.
                    listFragment.polygons = new ArrayList();
                }
                // The fragment serves as the coroutine scope, and this method returns without
                // waiting for the refresh.
                BuildersKt.launch(listFragment, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> listFragment.refreshPolygonAction(list, continuation));
                return;
            }
            case 1: {
                ListFragment f = fragment;
                List list = this.list;
                if (isChecked) {
                    f.layers.removeAll(list);
                    f.layers.addAll(list);
                    // The main layer is never selected
                    f.layers.remove("Main");
                } else {
                    f.layers = new ArrayList();
                }
                BuildersKt.launch(f, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> f.refreshLayersAction(list, continuation));
                return;
            }
            case 2: {
                ListFragment f = fragment;
                List list = this.list;
                if (isChecked) {
                    f.circles.removeAll(list);
                    f.circles.addAll(list);
                } else {
                    f.circles = new ArrayList();
                }
                BuildersKt.launch(f, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> f.refreshCircleAction(list, continuation));
                return;
            }
            case 3: {
                ListFragment f = fragment;
                List list = this.list;
                if (isChecked) {
                    f.polylines.removeAll(list);
                    f.polylines.addAll(list);
                } else {
                    f.polylines = new ArrayList();
                }
                BuildersKt.launch(f, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> f.refreshPolylineAction(list, continuation));
                return;
            }
            // Covers kind 4 and any other value.
            default: {
                ListFragment f = fragment;
                List list = this.list;
                if (isChecked) {
                    f.markers.removeAll(list);
                    f.markers.addAll(list);
                } else {
                    f.markers = new ArrayList();
                }
                BuildersKt.launch(f, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> f.refreshMarkersAction(list, continuation));
                return;
            }
        }
    }
}
