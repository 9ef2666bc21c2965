// Stand-in for Compose UI (androidx.compose.ui:ui, not served here): the nodes a pointer hit, outermost first.
package androidx.compose.ui.node;

import java.util.ArrayList;

public class HitTestResult<T> extends ArrayList<T> {
}
