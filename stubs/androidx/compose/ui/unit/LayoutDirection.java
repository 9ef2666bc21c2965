// Stand-in for Compose UI unit (androidx.compose.ui:ui-unit, not served here): left-to-right or right-to-left.
package androidx.compose.ui.unit;

public enum LayoutDirection {
    Ltr,
    Rtl
}
