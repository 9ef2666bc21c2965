package app.anim;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.BounceInterpolator;

import com.google.android.gms.maps.model.Marker;

/**
 * Drops a new marker onto its place: the anchor starts above and bounces down to [anchor] over
 * 1.5 s, re-posting itself every 16 ms.
 */
public final class BounceRunnable implements Runnable {
    public final long start;
    public final BounceInterpolator interpolator;
    public final Marker marker;
    public final float anchor;
    public final Handler handler;

    public BounceRunnable(long start, BounceInterpolator interpolator, Marker marker, float anchor, Handler handler) {
        this.start = start;
        this.interpolator = interpolator;
        this.marker = marker;
        this.anchor = anchor;
        this.handler = handler;
    }

    @Override
    public void run() {
        // start must also come from SystemClock.uptimeMillis, or elapsed is measured against a
        // different clock.
        long elapsed = SystemClock.uptimeMillis() - this.start;
        // At elapsed 0 the interpolation is 0, so t is 1 and the anchor sits 2 above its target.
        // The max keeps t from going below 0.
        float t = Math.max(1 - this.interpolator.getInterpolation((float) elapsed / 1500), 0);
        this.marker.setAnchor(0.5F, this.anchor + 2 * t);
        // Re-posting stops once t reaches 0, so the last frame sets the anchor to exactly anchor.
        if (t > 0.0) {
            this.handler.postDelayed(this, 16);
        }
    }
}
