package app.imagegallery;

import com.github.chrisbanes.photoview.OnViewDragListener;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Lets the parent pager take edge swipes only when the image is at its unzoomed scale.
 */
public final class DragInterceptListener implements OnViewDragListener {
    public final PhotoView view;

    public DragInterceptListener(PhotoView image) {
        this.view = image;
    }

    @Override
    public final void onDrag(float dx, float dy) {
        // The parent may take over edge swipes only while the image is not zoomed.
        this.view.setAllowParentInterceptOnEdge(this.view.getScale() == 1.0F);
    }
}
