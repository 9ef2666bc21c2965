// Stand-in for Compose UI (androidx.compose.ui:ui, not served here): one layer of a layout node's modifier chain.
package androidx.compose.ui.node;

import androidx.compose.ui.graphics.Canvas;

public abstract class NodeCoordinator {
    public static final HitTestSource PointerInputSource = new HitTestSource() {
    };

    public interface HitTestSource {
    }

    public abstract void draw(Canvas canvas);

    public abstract long fromParentPosition(long position);

    public abstract void hitTest(HitTestSource hitTestSource, long pointerPosition, HitTestResult<?> hitTestResult,
            boolean isTouchEvent, boolean isInLayer);
}
