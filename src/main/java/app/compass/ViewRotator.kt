package app.compass

import android.view.View

/** Views that turn with the map bearing; animatedViews are the ones turned with an animation. */
class ViewRotator {
    @JvmField
    val views = ArrayList<View>()
    @JvmField
    val animatedViews = ArrayList<View>()

    fun addView(view: View) {
        if (!views.contains(view)) views.add(view)
    }

    /** Turns every view to the map bearing (degrees). */
    fun rotate(bearing: Float) {
        for (view in views) {
            view.rotation = -bearing
        }
    }
}
