/*
 * Runs the export chosen in the map export dialog. It reads the format, visible-area, save and
 * share options, and gathers the data objects tagged on the drawn markers, polylines and polygons.
 * It then either writes a KML file to share, copy into storage or both, or passes only the markers
 * to ShareExportTask. The device must be online and the map must exist. Errors become a toast, and
 * the dialog is dismissed in both outcomes.
 */
package app.dialog

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import app.drawer.MarkerDrawer
import app.drawer.PolygonDrawer
import app.drawer.PolylineDrawer
import app.export.ShareExportTask
import app.filelist.MapLayersFragment
import app.files.FileUtils
import transcode.KmlExporter
import app.map.model.MarkerData
import app.map.model.PolygonData
import app.map.model.PolylineData
import app.mapui.MapFragment
import app.util.isOnline
import app.util.showOffline
import com.google.android.gms.maps.GoogleMap
import com.drabelor.mgrsutmmappro.R

internal class ExportClickListener(
    private val radioKml: RadioButton,
    private val checkLimit: CheckBox,
    private val chcSave: CheckBox,
    private val chcShare: CheckBox,
    private val dialog: ExportDialog,
    private val act: FragmentActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {

        val isKml = radioKml.isChecked
        val isLimited = checkLimit.isChecked
        val isStore = chcSave.isChecked
        val isShare = chcShare.isChecked
        // The name is trimmed, so surrounding spaces never reach the exporter, and an empty name
        // is passed on as it is.
        val fileName = dialog.findViewById<EditText>(R.id.etName).text.toString().trim()
        if (act.isOnline) {
            try {

                val markerList = ArrayList<MarkerData>()
                val polylineList = ArrayList<PolylineData>()
                val polygonList = ArrayList<PolygonData>()
                // Any exception from here on, including a null map, is shown as a message. The
                // dialog is still dismissed afterwards.
                val map: GoogleMap = MapFragment.googleMap!!
                // The bounds of the camera's current visible region are read once, so every item
                // is tested against the same area.
                val latLngBounds = map.projection.visibleRegion.latLngBounds
                for (marker in MarkerDrawer.markers) {
                    if (isLimited && !latLngBounds.contains(marker.position)) continue
                    // Map objects without a tag carry no data to export and are skipped.
                    if (marker.tag == null) continue

                    markerList.add(marker.tag as MarkerData)
                }
                // When limited, a shape is kept only if it has points and all of them are visible
                for (polyline in PolylineDrawer.polylines) {
                    // For example, a polyline with three points, one of them off screen, is
                    // dropped, and a shape with no points is always dropped while the limit is on.
                    if (isLimited && !(polyline.points.isNotEmpty() && polyline.points.all { latLngBounds.contains(it) })) continue
                    if (polyline.tag == null) continue
                    polylineList.add(polyline.tag as PolylineData)
                }
                for (polygon in PolygonDrawer.polygons) {
                    if (isLimited && !(polygon.points.isNotEmpty() && polygon.points.all { latLngBounds.contains(it) })) continue

                    if (polygon.tag == null) continue
                    polygonList.add(polygon.tag as PolygonData)
                }
                if (isKml) {
                    val file = KmlExporter(act)
                        .writeKmlFile(fileName, markerList, polylineList,
                        polygonList
                    )
                    if (file != null) {
                        if (isShare) {
                            // The content URI from FileProvider, together with the grant flags,
                            // lets the receiving app open the written file.
                            val intentShare = Intent(Intent.ACTION_SEND)
                            intentShare.type = "application/vnd.google-earth.kml+xml"
                            intentShare.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intentShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            intentShare.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            intentShare.putExtra(
                                Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(act, "com.example.mgrsutmmappro.fileprovider", file)
                            )

                            act.startActivity(intentShare)
                        }
                        if (isStore) {
                            // Saving copies the written file into the kml folder through
                            // FileUtils. The layers list opens only after a successful copy and
                            // only when no share chooser was started, so it does not open over the
                            // chooser.
                            val fileUri = file.toUri()
                            val storedFile = FileUtils.copyUriToFolder(act, fileUri, "/kml/", "kml")
                            if (storedFile != null && !isShare) {
                                MapLayersFragment(1).show(act.supportFragmentManager, "MapLayersFragment")
                            }
                        }
                    }
                } else {

                    // Any non-KML format passes only the marker list and name to ShareExportTask,
                    // and the collected polylines and polygons are not used.
                    ShareExportTask(act, markerList, fileName)
                }
            } catch (e: Exception) {
                Toast.makeText(act, e.message, Toast.LENGTH_LONG).show()
            }
            // Runs after success and after a failure alike.
            dialog.dismiss()
        } else {
            act.showOffline()
        }
    }
}
