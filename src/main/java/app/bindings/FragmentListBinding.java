/*
 * Holds direct references to the twelve views of a list screen: a bottom tab bar, a select-all
 * check box, a filter field, apply and back texts, a floating action button, a pager and five
 * RecyclerViews. bind looks up every view by id under a root view. It stops with a
 * NullPointerException naming the first missing id, and otherwise hands all twelve views to the
 * constructor, whose fields are then fixed.
 */
package app.bindings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;


import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.drabelor.mgrsutmmappro.R;
import com.drabelor.mgrsutmmappro.custom_view.StaticViewPager;

import nl.joery.animatedbottombar.AnimatedBottomBar;

public final class FragmentListBinding {

    public final AnimatedBottomBar tabBar;

    public final CheckBox chSelectAll;

    public final FloatingActionButton fab;

    public final RecyclerView rvPolylines;

    public final RecyclerView rvCircles;

    public final RecyclerView rvPolygons;

    public final RecyclerView rvLayers;

    public final RecyclerView rvMarkers;

    public final TextView tvBack;

    public final AppCompatEditText etFilter;

    public final TextView tvApply;

    public final StaticViewPager pager;

    /**
     * Parameter order differs from field declaration order. Callers must follow this signature:
     * chSelectAll first, then etFilter, fab and pager, the five recyclers in order, tabBar,
     * and the two texts last.
     */
    public FragmentListBinding(CheckBox chSelectAll, AppCompatEditText etFilter, FloatingActionButton fab,
            StaticViewPager pager, RecyclerView rvCircles, RecyclerView rvLayers,
            RecyclerView rvMarkers, RecyclerView rvPolygons, RecyclerView rvPolylines,
            AnimatedBottomBar tabBar, TextView tvApply, TextView tvBack) {
        // No nulls are checked here; bind is what makes sure every argument it passes is non-null.
        this.chSelectAll = chSelectAll;
        this.etFilter = etFilter;
        this.fab = fab;
        this.pager = pager;
        this.rvCircles = rvCircles;
        this.rvLayers = rvLayers;
        this.rvMarkers = rvMarkers;
        this.rvPolygons = rvPolygons;
        this.rvPolylines = rvPolylines;
        this.tabBar = tabBar;
        this.tvApply = tvApply;
        this.tvBack = tvBack;
    }

    /**
     * Finds the views of fragment_list (ids in the order of the constructor's parameters) under
     * rootView, as ListFragment's binding property asks for them.
     */
    public static FragmentListBinding bind(View rootView) {
        // All twelve lookups run before any check, so a missing view is reported only after the
        // whole set has been searched.
        CheckBox chSelectAll = ViewBindings.findChildViewById(rootView, R.id.chSelectAll);
        AppCompatEditText etFilter = ViewBindings.findChildViewById(rootView, R.id.etFilter);
        FloatingActionButton fab = ViewBindings.findChildViewById(rootView, R.id.fab);
        StaticViewPager pager = ViewBindings.findChildViewById(rootView, R.id.pager);
        RecyclerView rvCircles = ViewBindings.findChildViewById(rootView, R.id.rvCircles);
        RecyclerView rvLayers = ViewBindings.findChildViewById(rootView, R.id.rvLayers);
        RecyclerView rvMarkers = ViewBindings.findChildViewById(rootView, R.id.rvMarkers);
        RecyclerView rvPolygons = ViewBindings.findChildViewById(rootView, R.id.rvPolygons);
        RecyclerView rvPolylines = ViewBindings.findChildViewById(rootView, R.id.rvPolylines);
        AnimatedBottomBar tabBar = ViewBindings.findChildViewById(rootView, R.id.tabBar);
        TextView tvApply = ViewBindings.findChildViewById(rootView, R.id.tvApply);
        TextView tvBack = ViewBindings.findChildViewById(rootView, R.id.tvBack);
        // views and ids must stay in the same order, since index i pairs a view with the id named
        // in the error; adding a view means adding it to both arrays at the same position.
        View[] views = {chSelectAll, etFilter, fab, pager, rvCircles, rvLayers, rvMarkers, rvPolygons, rvPolylines, tabBar, tvApply, tvBack};
        int[] ids = {R.id.chSelectAll, R.id.etFilter, R.id.fab, R.id.pager, R.id.rvCircles, R.id.rvLayers, R.id.rvMarkers, R.id.rvPolygons, R.id.rvPolylines, R.id.tabBar, R.id.tvApply, R.id.tvBack};
        // Checks run in array order, so the first gap wins: if both pager (index 3) and tvBack
        // (index 11) are missing, only pager is named.
        for (int i = 0; i < views.length; i++) {
            if (views[i] == null) {
                // getResourceName returns the full package:type/entry form of the id, so the
                // message shows exactly which layout id is absent.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Reached only when all twelve lookups found a view.
        return new FragmentListBinding(chSelectAll, etFilter, fab, pager, rvCircles, rvLayers, rvMarkers, rvPolygons, rvPolylines, tabBar, tvApply, tvBack);
    }
}
