/*
 * Turns a layout resource id and its inflated root view into the matching data-binding object for
 * the two layouts registered here, the map fragment and the search dialog. The static table
 * converts resource ids to small local indices. getDataBinder then checks the view's tag against
 * the tag expected for that layout before it constructs the binding class. collectDependencies
 * hands the base adapters mapper to data binding as one further mapper to consult.
 */
package com.drabelor.mgrsutmmappro;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.bindings.FragmentSearchDialogBindingImpl;
import app.bindings.FragmentMapBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The capacity of two matches the entries the static block registers, one per layout.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_dialog, 2);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unregistered key, so a layout not listed in the
        // static block returns null below instead of throwing.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // A bound root view must carry its layout tag, so a missing tag is an error rather than a
        // lookup miss.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (localizedLayoutId == 1) {
            // The tag must name this exact layout; any other tag is rejected so the view is never
            // bound to the wrong binding class.
            if ("layout/fragment_map_0".equals(tag)) {
                return new FragmentMapBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
        } else if (localizedLayoutId != 2) {
            return null;
        } else {
            if ("layout/fragment_search_dialog_0".equals(tag)) {
                return new FragmentSearchDialogBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_search_dialog is invalid. Received: " + tag);
        }
    }
}
