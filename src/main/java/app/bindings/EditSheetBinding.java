package app.bindings;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;


import com.google.android.material.floatingactionbutton.FloatingActionButton;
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
}
