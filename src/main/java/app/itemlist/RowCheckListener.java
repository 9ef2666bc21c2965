/*
 * Keeps the fragment's selection lists in step with one row's check box. kind, set by the adapter
 * from its viewType, picks the holder type, the model's type and the list: 0 circles, 1 layers, 2
 * markers, 3 polygons, anything else polylines. Each change adds or removes the model. The list is
 * read from the fragment on every change, so a list swapped in by select-all or clear is the one
 * that gets updated.
 */
package app.itemlist;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.map.model.CircleData;
import app.map.model.MarkerData;
import app.map.model.PolygonData;
import app.map.model.PolylineData;

public final class RowCheckListener
        implements CompoundButton.OnCheckedChangeListener {

    public final RecyclerView.ViewHolder holder;

    /**
     * Holds a CircleData, a layer name String, MarkerData, PolygonData or PolylineData depending
     * on kind; a mismatch throws ClassCastException when the box changes.
     */
    public final Object model;

    public final int kind;

    public RowCheckListener(
            int kind, RecyclerView.ViewHolder holder, Object model) {
        this.kind = kind;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 0:
                ItemRowHolder circleRowHolder = (ItemRowHolder) holder;
                CircleData circleData = (CircleData) model;
                ListFragment listFragment = circleRowHolder.fragment;
                if (isChecked) {
                    // The adapter sets a row's tick with no listener attached, so a tap adds the
                    // item once and an untick removes it.
                    listFragment.circles.add(circleData);
                } else {
                    // List.remove(Object) drops only the first equal entry, so an item present
                    // twice stays selected once after one untick.
                    listFragment.circles.remove(circleData);
                }
                return;
            case 1:
                LayerRowHolder layerRowHolder = (LayerRowHolder) holder;
                String layer = (String) model;
                ListFragment listFragment1 = layerRowHolder.fragment;
                if (isChecked) {
                    // Layers are added and removed by their name String.
                    listFragment1.layers.add(layer);
                } else {
                    listFragment1.layers.remove(layer);
                }
                return;
            case 2:
                ItemRowHolder markerRowHolder1 = (ItemRowHolder) holder;
                MarkerData markerData = (MarkerData) model;
                ListFragment fragment = markerRowHolder1.fragment;
                if (isChecked) {
                    fragment.markers.add(markerData);
                } else {
                    fragment.markers.remove(markerData);
                }
                return;
            case 3:
                ItemRowHolder polygonRowHolder = (ItemRowHolder) holder;
                PolygonData polygonData = (PolygonData) model;
                ListFragment fragment1 = polygonRowHolder.fragment;
                if (isChecked) {
                    fragment1.polygons.add(polygonData);
                } else {
                    fragment1.polygons.remove(polygonData);
                }
                return;
            // Covers kind 4 and any other value.
            default:
                ItemRowHolder polylineRowHolder = (ItemRowHolder) holder;
                PolylineData polylineData = (PolylineData) model;
                ListFragment fragment2 = polylineRowHolder.fragment;
                if (isChecked) {
                    fragment2.polylines.add(polylineData);
                } else {
                    fragment2.polylines.remove(polylineData);
                }
                return;
        }

    }
}
