package com.drabelor.mgrsutmmappro.custom_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class StaticViewPager extends ViewPager {
    public StaticViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Offscreen limit is children minus one so no page is ever destroyed; with one child it
        // becomes 0.
        int children = getChildCount();
        // Keep every child page attached; the pages are the layout's own children
        setOffscreenPageLimit(children - 1);
        setAdapter(new PageAdapter(children));
    }
}
