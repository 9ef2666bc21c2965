// Stands in for com.stfalcon.imageviewer.common.pager.RecyclingPagerAdapter (StfalconImageViewer, not
// served): a PagerAdapter that makes one view holder per page and binds it; it does not recycle.
package com.stfalcon.imageviewer.common.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Each time a page is destroyed its holder is dropped, so paging back to it creates and binds a
 * new one.
 */
public abstract class RecyclingPagerAdapter<VH extends RecyclingPagerAdapter.ViewHolder> extends PagerAdapter {

    public abstract int getItemCount();

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public Object instantiateItem(ViewGroup parent, int position) {
        VH holder = onCreateViewHolder(parent, 0);
        onBindViewHolder(holder, position);
        parent.addView(holder.itemView);
        return holder;
    }

    @Override
    public void destroyItem(ViewGroup parent, int position, Object item) {
        parent.removeView(((ViewHolder) item).itemView);
    }

    @Override
    public boolean isViewFromObject(View view, Object item) {
        return item instanceof ViewHolder && ((ViewHolder) item).itemView == view;
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public int position;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
