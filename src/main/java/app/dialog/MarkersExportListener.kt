/*
 * Exports a fixed set of markers, polylines and polygons, given when the dialog was built, to a
 * KML file when the export dialog's positive button is pressed. It reads the save and share
 * checkboxes and the trimmed file name at click time, then shares the file, copies it into the kml
 * folder, or both. When offline it shows the offline notice and leaves the dialog open.
 */
package app.dialog

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import app.filelist.MapLayersFragment
import app.files.FileUtils
import transcode.KmlExporter
import app.map.model.MarkerData
import app.map.model.PolygonData
import app.map.model.PolylineData
import app.util.isOnline
import app.util.showOffline
import com.drabelor.mgrsutmmappro.R

class MarkersExportListener(
    private val dialog: ExportDialog,
    private val act: FragmentActivity,
    private val markerList: ArrayList<MarkerData>,
    private val polylineList: ArrayList<PolylineData>,
    private val polygonList: ArrayList<PolygonData>
) : View.OnClickListener {

    override fun onClick(v: View?) {

        val isStore = dialog.findViewById<CheckBox>(R.id.chcSave).isChecked
        val isShare = dialog.findViewById<CheckBox>(R.id.chcShare).isChecked
        val fileName = dialog.findViewById<EditText>(R.id.etName).text.toString().trim()

        // The online check returns before dismiss, so the user can retry from the same dialog.
        if (!act.isOnline) {
            act.showOffline()
            return
        }

        // A failure in export, share or copy is shown as a message.
        try {
            val file = KmlExporter(act)
                .writeKmlFile(fileName, markerList, polylineList, polygonList)

            // A null file from the exporter skips both share and store without a message, and the
            // dialog is still dismissed.
            if (file != null) {
                if (isShare) {
                    val intentShare = Intent(Intent.ACTION_SEND)
                    intentShare.type = "application/vnd.google-earth.kml+xml"
                    intentShare.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intentShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intentShare.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    intentShare.putExtra(
                        Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(act, "com.example.mgrsutmmappro.fileprovider", file)
                    )

                    act.startActivity(intentShare)
                }
                if (isStore) {
                    val fileUri = file.toUri()
                    val storedFile = FileUtils.copyUriToFolder(act, fileUri, "/kml/", "kml")
                    // The layers list opens only for a stored copy when no share chooser was
                    // started.
                    if (storedFile != null && !isShare) {
                        MapLayersFragment(1).show(act.supportFragmentManager, "MapLayersFragment")
                    }
                }
            }
        } catch (e: Exception) {
            Toast.makeText(act, e.message, Toast.LENGTH_LONG).show()
        }
        // Reached after success and after a caught failure alike.
        dialog.dismiss()
    }
}
