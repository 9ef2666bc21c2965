// Stand-in for stfalcon-imageviewer's StfalconImageViewer (served only on JitPack): shows the first image in a plain dialog.
package com.stfalcon.imageviewer;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ImageView;

import com.stfalcon.imageviewer.loader.ImageLoader;

import java.util.List;

/**
 * Shows only the first image in a plain dialog and ignores animate, unlike the library's
 * full-screen viewer, which pages through all images.
 */
public class StfalconImageViewer<T> {
    private final AlertDialog dialog;

    private StfalconImageViewer(Builder<T> builder) {
        ImageView imageView = new ImageView(builder.context);
        imageView.setAdjustViewBounds(true);
        if (!builder.images.isEmpty()) {
            builder.imageLoader.loadImage(imageView, builder.images.get(0));
        }
        dialog = new AlertDialog.Builder(builder.context).setView(imageView).create();
    }

    public void show(boolean animate) {
        dialog.show();
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private final ImageLoader<T> imageLoader;

        public Builder(Context context, List<T> images, ImageLoader<T> imageLoader) {
            this.context = context;
            this.images = images;
            this.imageLoader = imageLoader;
        }

        public StfalconImageViewer<T> show(boolean animate) {
            StfalconImageViewer<T> viewer = new StfalconImageViewer<>(this);
            viewer.show(animate);
            return viewer;
        }
    }
}
