/*
 * Slides a circle or marker by a fixed latitude and longitude offset. Each frame applies only the
 * part of the offset since the previous frame. Those parts add up to the whole offset however many
 * frames run.
 */
package app.anim;

import android.animation.ValueAnimator;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import kotlin.jvm.internal.Ref;

/**
 * Moves a circle (kind 0) or a marker (kind 1) by its share of the offset as the animated value runs
 * from 0 to 100; progress keeps the value already applied.
 */
public final class MoveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Ref.FloatRef progress;
    public final Object shape;
    public final double latitudeDelta;
    public final double longitudeDelta;
    public final int kind;

    public MoveUpdateListener(Ref.FloatRef progress, Object shape, double latitudeDelta, double longitudeDelta, int kind) {
        this.progress = progress;
        this.shape = shape;
        this.latitudeDelta = latitudeDelta;
        this.longitudeDelta = longitudeDelta;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        // The fraction is the change since the last frame, not the absolute value. For example,
        // frames at 0, 25 and 100 give steps of 0, 0.25 and 0.75, which sum to 1 times each delta;
        // progress must start at 0 for this sum to hold.
        double step = (value - this.progress.element) / 100.0;
        this.progress.element = value;
        // Any kind other than 0 is cast to Marker, so shape must match kind or the cast throws.
        if (this.kind == 0) {
            Circle circle = (Circle) this.shape;
            LatLng center = circle.getCenter();
            circle.setCenter(new LatLng(center.latitude + this.latitudeDelta * step, center.longitude + this.longitudeDelta * step));
        } else {
            Marker marker = (Marker) this.shape;
            LatLng position = marker.getPosition();
            marker.setPosition(new LatLng(position.latitude + this.latitudeDelta * step, position.longitude + this.longitudeDelta * step));
        }
    }
}
