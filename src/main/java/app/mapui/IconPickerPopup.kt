package app.mapui

import android.widget.ImageButton
import android.widget.PopupMenu
import androidx.fragment.app.FragmentActivity
import app.drawer.MarkerDrawer
import com.drabelor.mgrsutmmappro.R

/** Shows the marker icons under [button]; the chosen one becomes the icon of the marker being edited. */
class IconPickerPopup(button: ImageButton, activity: FragmentActivity) {
    init {
        val names = activity.resources.getStringArray(R.array.markerIcons)
        PopupMenu(activity, button).apply {
            // Item id and order are the array index, so a click maps back to names[itemId].
            names.forEachIndexed { index, name -> menu.add(0, index, index, name) }
            setOnMenuItemClickListener { item ->
                MarkerDrawer.setMarkerIcon(activity, names[item.itemId], MarkerDrawer.currentData.color)
                true
            }
            show()
        }
    }
}
