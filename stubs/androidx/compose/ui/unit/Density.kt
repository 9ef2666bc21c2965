// Stand-in for Compose UI unit (androidx.compose.ui:ui-unit, not served here): screen density and font scale.
package androidx.compose.ui.unit

interface Density {
    val density: Float
    val fontScale: Float
}

fun Density(density: Float, fontScale: Float = 1f): Density = object : Density {
    override val density = density
    override val fontScale = fontScale
}
