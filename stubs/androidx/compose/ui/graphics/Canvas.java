// Stand-in for Compose UI graphics (androidx.compose.ui:ui-graphics, not served here): the drawing surface; no member is called.
package androidx.compose.ui.graphics;

public interface Canvas {
}
