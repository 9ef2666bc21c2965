/*
 * Holds swipe state: a callback taking a SwipeDirection, the device's scaled touch slop in pixels
 * read once from ViewConfiguration, and a start point and flag that begin at zero and false.
 */
package app.gesture2;

import android.content.Context;
import android.view.ViewConfiguration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SwipeDetector {

    public boolean isSwiping = false;
    public float initialX = 0f;
    public float initialY = 0f;
    public final int touchSlop;
    public final Function1<SwipeDirection, Unit> onSwipeDetected;

    public SwipeDetector(Context context, Function1<SwipeDirection, Unit> onSwipeDetected) {
        this.onSwipeDetected = onSwipeDetected;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

}
