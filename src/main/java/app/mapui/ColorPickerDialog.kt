package app.mapui

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.common.AppState
import app.drawer.CircleDrawer
import app.drawer.MarkerDrawer
import app.drawer.PolygonDrawer
import app.drawer.PolylineDrawer
import app.geo.DimenUtils
import com.drabelor.mgrsutmmappro.R

/** Lets the user pick the colour of the placemark being edited (the tool in AppState.activeTool). */
class ColorPickerDialog(private val activity: Activity) {

    fun show() {
        // The same order as R.array.pickerColorNames
        val colors = intArrayOf(
            0xFFE53935.toInt(), 0xFFFB8C00.toInt(), 0xFFFDD835.toInt(), 0xFF43A047.toInt(),
            0xFF1E88E5.toInt(), 0xFFFF00FF.toInt(), 0xFF000000.toInt()
        )
        // which indexes colors, so the name array must not be longer than colors, or a pick past
        // the end throws.
        AlertDialog.Builder(activity)
            .setItems(R.array.pickerColorNames) { _, which -> apply(colors[which]) }
            .show()
    }

    private fun apply(color: Int) {
        // An activeTool outside the four names changes no placemark but still tints the colour
        // button.
        when (AppState.activeTool) {
            "marker" -> MarkerDrawer.setMarkerIcon(activity, MarkerDrawer.currentData.markericon, color)
            "polygon" -> {
                PolygonDrawer.selectedInfo.color = color
                // The fill takes the colour itself; the stroke is derived by
                // DimenUtils.strokeColor.
                PolygonDrawer.currentPolygon?.run { fillColor = color; strokeColor = DimenUtils.strokeColor(color) }
            }
            "polyline" -> {
                PolylineDrawer.currentItem.color = color
                PolylineDrawer.polyline?.color = color
            }
            "circle" -> {
                CircleDrawer.currentData.color = color
                CircleDrawer.currentCircle?.run { fillColor = color; strokeColor = DimenUtils.strokeColor(color) }
            }
        }
        MarkerDrawer.frMap.binding.incEdit.btnColor.setColorFilter(color)
    }
}
