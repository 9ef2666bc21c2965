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

/**
 * View holder for the edit sheet. It does no lookup or inflation, and every field is fixed at
 * construction.
 */
public final class EditSheetBinding {

    public final AnimatedBottomBar bottomBar;

    public final CheckBox checkBox;

    public final FloatingActionButton fab;

    public final RecyclerView recyclerFifth;

    public final RecyclerView recyclerFirst;

    public final RecyclerView recyclerFourth;

    public final RecyclerView recyclerSecond;

    public final RecyclerView recyclerThird;

    public final TextView subtitleText;

    public final AppCompatEditText titleEdit;

    public final TextView titleText;

    public final StaticViewPager viewPager;

    /**
     * Parameter order differs from field declaration order. Callers must follow this signature:
     * checkBox first, then titleEdit, fab and viewPager, the five recyclers in order, bottomBar,
     * and the two texts last.
     */
    public EditSheetBinding(CheckBox checkBox, AppCompatEditText titleEdit, FloatingActionButton fab,
            StaticViewPager viewPager, RecyclerView recyclerFirst, RecyclerView recyclerSecond,
            RecyclerView recyclerThird, RecyclerView recyclerFourth, RecyclerView recyclerFifth,
            AnimatedBottomBar bottomBar, TextView titleText, TextView subtitleText) {
        this.checkBox = checkBox;
        this.titleEdit = titleEdit;
        this.fab = fab;
        this.viewPager = viewPager;
        this.recyclerFirst = recyclerFirst;
        this.recyclerSecond = recyclerSecond;
        this.recyclerThird = recyclerThird;
        this.recyclerFourth = recyclerFourth;
        this.recyclerFifth = recyclerFifth;
        this.bottomBar = bottomBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Finds the views of fragment_list (ids in the order of the constructor's parameters) under
     * rootView, as ListFragment's binding property asks for them.
     */
    public static EditSheetBinding bind(View rootView) {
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
        View[] views = {chSelectAll, etFilter, fab, pager, rvCircles, rvLayers, rvMarkers, rvPolygons, rvPolylines, tabBar, tvApply, tvBack};
        int[] ids = {R.id.chSelectAll, R.id.etFilter, R.id.fab, R.id.pager, R.id.rvCircles, R.id.rvLayers, R.id.rvMarkers, R.id.rvPolygons, R.id.rvPolylines, R.id.tabBar, R.id.tvApply, R.id.tvBack};
        for (int i = 0; i < views.length; i++) {
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new EditSheetBinding(chSelectAll, etFilter, fab, pager, rvCircles, rvLayers, rvMarkers, rvPolygons, rvPolylines, tabBar, tvApply, tvBack);
    }
}
