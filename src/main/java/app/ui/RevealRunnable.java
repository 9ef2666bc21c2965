package app.ui;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * Shows the view with a circular reveal lasting durationMs. The radius is the larger side, e.g.
 * 300 for a 300x120 view.
 */
public final class RevealRunnable implements Runnable {
    public final View view;
    public final long durationMs;

    public RevealRunnable(View view, long durationMs) {
        this.view = view;
        this.durationMs = durationMs;
    }

    @Override
    public final void run() {
        // createCircularReveal throws IllegalStateException on a detached view. If the view is
        // detached, the run does nothing and its visibility is left unchanged.
        if (view.isAttachedToWindow()) {
            view.setVisibility(View.VISIBLE);
            // get the center for the clipping circle, in the view's own coordinates
            int cx = view.getWidth() / 2;
            int cy = view.getHeight() / 2;

            // get the final radius for the clipping circle
            int finalRadius = Math.max(view.getWidth(), view.getHeight());

            Animator anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, finalRadius);
            anim.setDuration(durationMs);
            anim.start();
        }
    }
}
