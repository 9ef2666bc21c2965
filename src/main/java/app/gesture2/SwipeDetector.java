package app.gesture2;

import android.content.Context;
import android.view.ViewConfiguration;

/**
 * Holds swipe tracking state and the callback that receives the detected direction.
 */
public final class SwipeDetector {

    public boolean isSwiping = false;
    public float initialX = 0f;
    public float initialY = 0f;
    public final int touchSlop;
    public final pe.l_2<SwipeDirection, fe.l_2> onSwipeDetected;

    public SwipeDetector(Context context, pe.l_2<SwipeDirection, fe.l_2> onSwipeDetected) {
        this.onSwipeDetected = onSwipeDetected;
        // Read from the system so the threshold is in device pixels for this context.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

}
