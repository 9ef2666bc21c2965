/*
 * Holds eight view references of the map layers screen as public final fields, each set once in
 * the constructor and never reassigned afterwards. Callers build it from views already found and
 * then read the fields directly.
 */
package com.drabelor.mgrsutmmappro.databinding;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabelor.mgrsutmmappro.custom_view.StaticViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import nl.joery.animatedbottombar.AnimatedBottomBar;

/**
 * The views of fragment_map_layers that MapLayersFragment uses; MapLayersFragment.bindViews looks them up.
 */
public final class FragmentMapLayersBinding {
    public final FloatingActionButton fab;
    public final FloatingActionButton fabInfo;
    public final StaticViewPager pager;
    public final RecyclerView rvKml;
    public final RecyclerView rvMaps;
    public final RecyclerView rvMbtiles;
    public final AnimatedBottomBar tabBar;
    public final TextView tvBack;

    /**
     * Arguments are stored as given, in the same order as the fields, with no null checks, so a
     * null argument stays null in its field for every reader.
     */
    public FragmentMapLayersBinding(FloatingActionButton fab, FloatingActionButton fabInfo, StaticViewPager pager,
            RecyclerView rvKml, RecyclerView rvMaps, RecyclerView rvMbtiles, AnimatedBottomBar tabBar, TextView tvBack) {
        this.fab = fab;
        this.fabInfo = fabInfo;
        this.pager = pager;
        this.rvKml = rvKml;
        this.rvMaps = rvMaps;
        this.rvMbtiles = rvMbtiles;
        this.tabBar = tabBar;
        this.tvBack = tvBack;
    }
}
