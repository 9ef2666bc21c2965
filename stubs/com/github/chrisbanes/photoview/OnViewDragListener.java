// Stands in for com.github.chrisbanes.photoview.OnViewDragListener (PhotoView, not served).
package com.github.chrisbanes.photoview;

public interface OnViewDragListener {
    void onDrag(float dx, float dy);
}
