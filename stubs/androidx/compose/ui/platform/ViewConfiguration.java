// Stand-in for Compose UI (androidx.compose.ui:ui, not served here): a view's touch configuration; no member is called.
package androidx.compose.ui.platform;

public interface ViewConfiguration {
}
