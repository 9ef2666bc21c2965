package app.filelist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.drabelor.mgrsutmmappro.R;
import com.drabelor.mgrsutmmappro.custom_view.StaticViewPager;
import com.drabelor.mgrsutmmappro.databinding.FragmentMapLayersBinding;

import kotlin.jvm.functions.Function1;

import nl.joery.animatedbottombar.AnimatedBottomBar;

import androidx.viewbinding.ViewBindings;

/**
 * Builds the binding by looking up each required view in turn. missingId always holds the id
 * currently being looked up, so the exception names the first view that was not found.
 */
public final class Binder2 implements Function1<Fragment, FragmentMapLayersBinding> {

    public Binder2() {
    }

    @Override
    public final FragmentMapLayersBinding invoke(Fragment fragment) {
        View rootView = fragment.requireView();
        int missingId = R.id.fab;
        FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.fab);
        if (floatingActionButton != null) {
            missingId = R.id.fabInfo;
            FloatingActionButton floatingActionButton2 = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.fabInfo);
            if (floatingActionButton2 != null) {
                missingId = R.id.footer;
                // footer and llmmm only have to exist; they are not passed to the binding.
                if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.footer) != null) {
                    missingId = R.id.llmmm;
                    if ((RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.llmmm) != null) {
                        missingId = R.id.pager;
                        StaticViewPager staticViewPager = (StaticViewPager) ViewBindings.findChildViewById(rootView, R.id.pager);
                        if (staticViewPager != null) {
                            missingId = R.id.rvKml;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvKml);
                            if (recyclerView != null) {
                                missingId = R.id.rvMaps;
                                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvMaps);
                                if (recyclerView2 != null) {
                                    missingId = R.id.rvMbtiles;
                                    RecyclerView recyclerView3 = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvMbtiles);
                                    if (recyclerView3 != null) {
                                        missingId = R.id.tabBar;
                                        AnimatedBottomBar animatedBottomBar = (AnimatedBottomBar) ViewBindings.findChildViewById(rootView, R.id.tabBar);
                                        if (animatedBottomBar != null) {
                                            missingId = R.id.tvBack;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvBack);
                                            if (textView != null) {
                                                // The cast fails with ClassCastException if the
                                                // layout root is not a LinearLayout, even though
                                                // root itself is not used afterwards.
                                                LinearLayout root = (LinearLayout) rootView;
                                                return new FragmentMapLayersBinding(floatingActionButton, floatingActionButton2, staticViewPager, recyclerView, recyclerView2, recyclerView3, animatedBottomBar, textView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only when some lookup returned null. The resource name is used in
        // the message to make a wrong layout easy to spot.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
