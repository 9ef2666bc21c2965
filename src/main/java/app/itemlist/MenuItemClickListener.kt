package app.itemlist

import android.view.MenuItem
import app.dialog.ExportDialog
import app.export.ShareExportTask
import kotlinx.coroutines.launch

/**
 * One entry of the Apply popups built by MenuClickListener; code says which: 0 delete the selected
 * layers; 1 delete / 2 export (KML) polylines; 3 delete circles; 4 delete / 5 export (KML)
 * polygons; 6 delete markers, 7 route through the selected markers, 8 export markers as KML,
 * 9 as CSV.
 */
class MenuItemClickListener(val fragment: ListFragment, val code: Int) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val f = fragment
        // Codes above 8 all take the CSV branch.
        when (code) {
            // deleteLayerAndItems handles one layer and clears the selection, so it runs on a copy.
            0 -> f.launch { for (layer in ArrayList(f.layers)) f.deleteLayerAndItems(layer) }
            1 -> f.launch { f.deleteSelectedPolylines() }
            // Each export dialog gets one kind of item and empty lists for the other two.
            2 -> ExportDialog(f.requireActivity(), ArrayList(), f.polylines, ArrayList())
            3 -> f.launch { f.deleteSelectedCircles() }
            4 -> f.launch { f.deleteSelectedPolygons() }
            5 -> ExportDialog(f.requireActivity(), ArrayList(), ArrayList(), f.polygons)
            6 -> f.launch { f.deleteSelectedMarkers() }
            // The route's points are f.markers' positions, in list order.
            7 -> f.launch { f.saveRoute(f.markers.map { it.latLng }.toMutableList()) }
            8 -> ExportDialog(f.requireActivity(), f.markers, ArrayList(), ArrayList())
            // The export dialog's table export, under its default name.
            else -> ShareExportTask(f.requireActivity(), f.markers, "")
        }
        // Always consumed, whatever the code.
        return true
    }
}
