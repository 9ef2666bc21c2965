// Stand-in for Compose UI (androidx.compose.ui:ui, not served here): one layer of a layout node's modifier chain,
// placed at x, y in its parent with its size, holding at most one pointer-input node and wrapping the next layer.
package androidx.compose.ui.node;

import androidx.compose.ui.graphics.Canvas;

public class NodeCoordinator {
    public static final HitTestSource PointerInputSource = new HitTestSource() {
    };

    public interface HitTestSource {
    }

    public NodeCoordinator wrapped;
    public PointerInputModifierNode pointerInputNode;
    public int x;
    public int y;
    public int width;
    public int height;

    public void draw(Canvas canvas) {
        if (wrapped != null) {
            wrapped.draw(canvas);
        }
    }

    // Positions are packed as Compose packs an Offset: the float bits of x high, of y low.
    public long fromParentPosition(long position) {
        float px = Float.intBitsToFloat((int) (position >>> 32)) - x;
        float py = Float.intBitsToFloat((int) position) - y;
        return ((long) Float.floatToRawIntBits(px) << 32) | (Float.floatToRawIntBits(py) & 0xFFFFFFFFL);
    }

    /**
     * The source and both flags are ignored here, unlike Compose, whose hit test uses them.
     */
    public void hitTest(HitTestSource hitTestSource, long pointerPosition, HitTestResult<? super PointerInputModifierNode> hitTestResult,
            boolean isTouchEvent, boolean isInLayer) {
        float px = Float.intBitsToFloat((int) (pointerPosition >>> 32));
        float py = Float.intBitsToFloat((int) pointerPosition);
        if (px < 0 || py < 0 || px >= width || py >= height) {
            return;
        }
        if (pointerInputNode != null) {
            hitTestResult.add(pointerInputNode);
        }
        if (wrapped != null) {
            wrapped.hitTest(hitTestSource, wrapped.fromParentPosition(pointerPosition), hitTestResult, isTouchEvent, isInLayer);
        }
    }
}
