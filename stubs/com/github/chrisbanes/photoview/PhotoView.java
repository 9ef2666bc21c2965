// Stands in for com.github.chrisbanes.photoview.PhotoView (PhotoView, not served): an ImageView that
// keeps the drag listener and edge-intercept flag it is given and never zooms (scale stays 1).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private OnViewDragListener onViewDragListener;
    private boolean allowParentInterceptOnEdge = true;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * Kept but never called, unlike PhotoView, which reports each drag to it.
     */
    public void setOnViewDragListener(OnViewDragListener listener) {
        onViewDragListener = listener;
    }

    public void setAllowParentInterceptOnEdge(boolean allow) {
        allowParentInterceptOnEdge = allow;
    }

    public float getScale() {
        return 1f;
    }
}
