/*
 * A card that counts taps and turns the count into a state, then shows that state through its
 * children. Each ImageView takes its image resource and colour filter from lists indexed by state,
 * RippleBackground children start or stop rippling, and an optional fade animation runs.
 * onTouchEvent bumps toggleCount on press and calls setToggled on release. setToggled picks the
 * elevation from the tag, and only for the "toggle" and "toggle3" tags does it refresh the
 * children.
 */
package com.drabelor.mgrsutmmappro.custom_view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.skyfishjy.library.RippleBackground;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.ViewGroupKt;

import app.geo.DimenUtils;

public final class ZCardView extends CardView {
    /**
     * Built on the first entry into state 1 and reused afterwards; state 0 ends it rather than
     * discarding it.
     */
    public ObjectAnimator animator;
    public boolean fadeActive;
    public List<Integer> toggleColors;
    public List<Integer> toggleImages;
    /**
     * Grows by one on each press with no upper bound; getToggleState reduces it, e.g. a count of 5
     * gives state 1 under "toggle" and state 2 otherwise.
     */
    public int toggleCount;

    public ZCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
        setCardBackgroundColor(Color.WHITE);
        setRadius(DimenUtils.dpToPx(7));
        setElevation(DimenUtils.dpToPx(2));
    }

    // A "toggle" tag cycles through two states, any other tag through three
    public final int getToggleState() {
        return Intrinsics.areEqual(getTag(), "toggle") ? this.toggleCount % 2 : this.toggleCount % 3;
    }

    public final void updateRipples() {
        Iterator<View> iterator = ViewGroupKt.iterator(this);
        while (iterator.hasNext()) {
            View child = iterator.next();
            if (child instanceof RippleBackground) {
                // State 2, reachable only without the "toggle" tag, leaves each ripple as it was.
                if (getToggleState() == 0) {
                    ((RippleBackground) child).stopRippleAnimation();
                } else if (getToggleState() == 1) {
                    ((RippleBackground) child).startRippleAnimation();
                }
            }
        }
    }

    public final void applyImageResources() {
        Iterator<View> iterator = ViewGroupKt.iterator(this);
        while (iterator.hasNext()) {
            View child = iterator.next();
            if (child instanceof ImageView) {
                List<Integer> list = this.toggleImages;
                // getLastIndex is size minus one, so a list too short for the state leaves the
                // image unchanged instead of throwing; e.g. two images with state 2 are skipped.
                if (list != null && CollectionsKt.getLastIndex(list) >= getToggleState()) {
                    ((ImageView) child).setImageResource(list.get(getToggleState()).intValue());
                }
            }
        }
    }

    public final void applyColorFilters() {
        Iterator<View> iterator = ViewGroupKt.iterator(this);
        while (iterator.hasNext()) {
            View child = iterator.next();
            if (child instanceof ImageView) {
                List<Integer> list = this.toggleColors;
                // The same bounds rule as for images applies, so colours and images can have
                // different lengths.
                if (list != null && CollectionsKt.getLastIndex(list) >= getToggleState()) {
                    ((ImageView) child).setColorFilter(list.get(getToggleState()).intValue());
                }
            }
        }
    }

    public final void startImageAnimation() {
        // With fadeActive false nothing is animated in any state.
        if (this.fadeActive) {
            if (getToggleState() == 0) {
                ObjectAnimator objectAnimator = this.animator;
                if (objectAnimator != null) {
                    objectAnimator.end();
                }
            } else if (getToggleState() == 1) {
                if (this.animator == null) {
                    // With several ImageView children, each gets its own clone, but only the last
                    // one stays in animator, so only that one fades. If the template is null,
                    // animator stays null and the build is tried again on the next call.
                    Iterator<View> iterator = ViewGroupKt.iterator(this);
                    while (iterator.hasNext()) {
                        View child = iterator.next();
                        if (child instanceof ImageView) {
                            ObjectAnimator template = DimenUtils.fadeAnimator;
                            ObjectAnimator clone = template != null ? template.clone() : null;
                            if (clone != null) {
                                clone.setTarget(child);
                            }
                            this.animator = clone;
                        }
                    }
                }
                ObjectAnimator current = this.animator;
                if (current != null) {
                    current.start();
                }
            }
        }
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent event) {
        // The count advances on press, and state is applied on release so the card looks pressed
        // meanwhile.
        if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            this.toggleCount++;
            // The flat look lasts for the whole press; setToggled on release decides whether the
            // card rises again.
            setElevation(0.0f);
        } else if (event != null && event.getAction() == MotionEvent.ACTION_UP) {
            setToggled(this.toggleCount);
        }
        return super.onTouchEvent(event);
    }

    public final void setToggled(int count) {
        this.toggleCount = count;
        // Under "toggle", odd counts mean on and lie flat, and even counts raise the card.
        if (Intrinsics.areEqual(getTag(), "toggle")) {
            boolean toggledOn = this.toggleCount % 2 == 1;
            setElevation(toggledOn ? 0.0f : DimenUtils.dpToPx(2));
        } else if (Intrinsics.areEqual(getTag(), "toggle3")) {
            // States 1 and 2 keep the flat elevation set during the press; only state 0 raises the
            // card again.
            if (getToggleState() == 0) {
                setElevation(DimenUtils.dpToPx(2));
            }
        } else {
            // Any other tag just restores the elevation and returns before the children are
            // refreshed, though toggleCount has still changed.
            setElevation(DimenUtils.dpToPx(2));
            return;
        }
        applyImageResources();
        applyColorFilters();
        updateRipples();
        startImageAnimation();
    }

    public final void setToggleImages(int... imageIds) {
        // Order matters: the entry at index i is shown for state i.
        this.toggleImages = kotlin.collections.ArraysKt.toList(imageIds);
    }

    public final void setToggleColors(int... colors) {
        this.toggleColors = kotlin.collections.ArraysKt.toList(colors);
    }

    public final void setFadeActive(boolean active) {
        this.fadeActive = active;
    }
}
