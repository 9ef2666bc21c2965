// Stand-in for Compose UI (androidx.compose.ui:ui, not served here): the pointer icon type.
package androidx.compose.ui.input.pointer;

public interface PointerIcon {
}
