package app.mapui

import android.view.View
import androidx.activity.OnBackPressedCallback
import app.dialog.ExportDialog
import com.drabelor.mgrsutmmappro.MainActivity

/**
 * Back-press handler for the main activity; it picks one of three outcomes depending on map
 * fragment state and whether the activity is the task root.
 */
class MapBackCallback(private val activity: MainActivity)
    : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {

        val mapFragment =
            activity.supportFragmentManager.findFragmentByTag("map_fragment") as MapFragment
        val added = mapFragment.isAdded
        val hidden = mapFragment.isHidden
        val view = mapFragment.view

        // The editor panel is closed only when the map fragment is actually on screen: added, not
        // hidden, attached to a window and visible.
        val mapVisible = added && !hidden && view != null && view.windowToken != null
                && view.visibility == View.VISIBLE // true if the map fragment is visible
        // An open editor panel takes priority over leaving the screen, so back first closes the
        // panel.
        if (mapVisible && mapFragment.isPanelVisible) {
            mapFragment.hideEditor()
        } else if (activity.isTaskRoot) {
            // Constructing the dialog is the whole action here; the instance is not used
            // afterwards.
            ExportDialog(activity, 0)
        } else {
            // The default back action, with this callback out of the way so it does not run again.
            callback.isEnabled = false
            activity.onBackPressedDispatcher.onBackPressed()
            callback.isEnabled = true
        }
    }
}
