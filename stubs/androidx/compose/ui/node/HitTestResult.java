// Stand-in for Compose UI (androidx.compose.ui:ui, not served here): the nodes a pointer hit; no member is called.
package androidx.compose.ui.node;

public class HitTestResult<T> {
}
