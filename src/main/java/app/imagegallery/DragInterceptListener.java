package app.imagegallery;

import zoom.ViewDragListener;
import zoom.ZoomableImageView;

/**
 * Lets the parent pager take edge swipes only when the image is at its unzoomed scale.
 */
public final class DragInterceptListener implements ViewDragListener {
    public final ZoomableImageView view;

    public DragInterceptListener(ZoomableImageView image) {
        this.view = image;
    }

    @Override
    public final void updateParentIntercept() {
        // The parent may take over edge swipes only while the image is not zoomed.
        this.view.setAllowParentInterceptOnEdge(this.view.getScale() == 1.0F);
    }
}
