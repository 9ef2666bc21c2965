/*
 * Pages a list of images as zoomable PhotoView pages in a recycling pager. onCreateViewHolder
 * builds each page view, gives it a DragInterceptListener and records its holder in holders.
 * onBindViewHolder then stores the page position on the holder and hands the image at that
 * position to InAppMessagingDispatcher.loadImage, which fills the holder's view.
 */
package app.imagegallery;

import android.content.Context;
import android.view.ViewGroup;

import inappmessaging.InAppMessagingDispatcher;

import java.util.ArrayList;
import java.util.List;

import com.stfalcon.imageviewer.common.pager.RecyclingPagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;

public final class ImageAdapter<T> extends RecyclingPagerAdapter<ImageAdapter<T>.ImageHolder> {
    public final Context context;

    /**
     * Every holder created is appended here in creation order; nothing in this class removes one.
     */
    public final ArrayList<ImageHolder> holders;

    public final InAppMessagingDispatcher imageLoader;

    public final boolean dragEnabled;

    /**
     * Not final and read on each call, so a newly assigned list is what the next count and bind
     * use.
     */
    public List<? extends T> images;

    public ImageAdapter(Context context, List<? extends T> images,
                        InAppMessagingDispatcher imageLoader, boolean dragEnabled) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.dragEnabled = dragEnabled;
        this.images = images;
        this.holders = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return images.size();
    }

    @Override
    public final void onBindViewHolder(ImageHolder holder, int position) {
        // Set before the image load starts, so the holder names the page it was last bound to.
        holder.position = position;

        Object item = images.get(position);
        InAppMessagingDispatcher.loadImage(holder.dragView, item);
    }

    @Override
    public final ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PhotoView view = new PhotoView(context);
        view.setEnabled(dragEnabled);
        view.setOnViewDragListener(new DragInterceptListener(view));
        ImageHolder holder = new ImageHolder(view);
        holders.add(holder);
        return holder;
    }

    public final class ImageHolder extends RecyclingPagerAdapter.ViewHolder {
        public final PhotoView dragView;

        public ImageHolder(PhotoView dragView) {
            super(dragView);
            this.dragView = dragView;
        }
    }
}
