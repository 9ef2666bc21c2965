package app.itemlist;

import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

import geo.AppUtils;

/**
 * Selects or clears every item of one kind, then refreshes the list.
 */
public final class SelectionCheckListener
        implements CompoundButton.OnCheckedChangeListener {
    /**
     * Handles the select-all checkbox: kind 0 polygons, 1 layers, 2 circles, 3 polylines, anything
     * else markers, unlike the RowCheckListener numbering.
     */
    public final ListFragment fragment;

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
                    // addAll keeps entries already selected, so items picked before become
                    // duplicates.
                    listFragment.polygons.addAll(list);
                } else {
                    // Clearing swaps in a new list instead of emptying the old one, so other
                    // holders of the old list still see it as it was.
                    listFragment.polygons = new ArrayList();
                }
                ListFragment.RefreshPolygonAction action =
                        new ListFragment.RefreshPolygonAction(listFragment, list, null);
                // The list is refreshed asynchronously so rows show the new selection.
                AppUtils.startCoroutine(listFragment, null, 0, action, 3);
                return;
            }
            case 1: {
                ListFragment f = fragment;
                List list = this.list;
                if (isChecked) {
                    f.layers.addAll(list);
                    // The main layer is never selected
                    f.layers.remove("Main");
                } else {
                    // Cleared by replacement, as with the other kinds.
                    f.layers = new ArrayList();
                }
                ListFragment.RefreshLayersAction action =
                        new ListFragment.RefreshLayersAction(f, list, null);
                AppUtils.startCoroutine(f, null, 0, action, 3);
                return;
            }
            case 2: {
                ListFragment f = fragment;
                List list = this.list;
                if (isChecked) {
                    f.circles.addAll(list);
                } else {
                    f.circles = new ArrayList();
                }
                ListFragment.RefreshCircleAction action1 =
                        new ListFragment.RefreshCircleAction(f, list, null);
                AppUtils.startCoroutine(f, null, 0, action1, 3);
                return;
            }
            case 3: {
                ListFragment f = fragment;
                List list = this.list;
                if (isChecked) {
                    f.polylines.addAll(list);
                } else {
                    f.polylines = new ArrayList();
                }
                ListFragment.RefreshPolylineAction action2 =
                        new ListFragment.RefreshPolylineAction(f, list, null);
                AppUtils.startCoroutine(f, null, 0, action2, 3);
                return;
            }
            default: {
                ListFragment f = fragment;
                List list = this.list;
                if (isChecked) {
                    f.markers.addAll(list);
                } else {
                    f.markers = new ArrayList();
                }
                ListFragment.RefreshMarkersAction action2 =
                        new ListFragment.RefreshMarkersAction(f, list, null);
                AppUtils.startCoroutine(f, null, 0, action2, 3);
                return;
            }
        }
    }
}
