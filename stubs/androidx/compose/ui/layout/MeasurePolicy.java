// Stand-in for Compose UI (androidx.compose.ui:ui, not served here): how a layout measures; no member is called.
package androidx.compose.ui.layout;

public interface MeasurePolicy {
}
