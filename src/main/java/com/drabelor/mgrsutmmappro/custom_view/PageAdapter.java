/*
 * Serves pages that already exist as children of the pager instead of creating them.
 * instantiateItem returns the child at the position, and destroyItem leaves it in place, so pages
 * are never removed.
 */
package com.drabelor.mgrsutmmappro.custom_view;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public final class PageAdapter extends PagerAdapter {
    public final int count;

    public PageAdapter(int count) {
        this.count = count;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getCount() {
        return this.count;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final Object instantiateItem(ViewGroup container, int position) {
        // Position is expected to be below the child count, which is what the page count is built
        // from.
        return container.getChildAt(position);
    }
}
