/*
 * Passes the platform gesture detector's confirmed single taps to one Kotlin callback and its
 * double taps to another. Each callback's Boolean result becomes the handled flag returned to the
 * detector.
 */
package app.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final Function1<MotionEvent, Boolean> singleTapListener;
    public final Function1<MotionEvent, Boolean> doubleTapListener;

    public GestureListener(Function1<MotionEvent, Boolean> singleTapListener, Function1<MotionEvent, Boolean> doubleTapListener) {
        this.singleTapListener = singleTapListener;
        this.doubleTapListener = doubleTapListener;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // A missing callback, or one that returns null, leaves handled null. The next line turns
        // that into false, so the event is reported as not consumed.
        Boolean handled = this.singleTapListener != null ? this.singleTapListener.invoke(event) : null;
        return handled != null ? handled : false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        // Non-null event is required here too. The null-to-false handling matches
        // onSingleTapConfirmed, so either callback may be left out.
        Intrinsics.checkParameterIsNotNull(event, "event");
        Boolean handled = this.doubleTapListener != null ? this.doubleTapListener.invoke(event) : null;
        return handled != null ? handled : false;
    }
}
