/*
 * One View.OnClickListener holds three untyped values (owner, subject, extra) and casts them in
 * onClick to whatever the chosen caseIndex expects. The cases move the map camera by a typed
 * distance and bearing, export a marker's item as KML to share or save, react to a star rating,
 * show a popup of clear and delete actions for a map layer, or rename a KML or MBTiles file.
 * Nothing checks the types at construction, so a caseIndex that does not match its arguments fails
 * with a ClassCastException only when the view is clicked. Any caseIndex other than 0 to 4 runs
 * the MBTiles rename.
 */
package app.mapui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.RatingBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.dialog.BaseDialog
import app.dialog.ExportDialog
import app.filelist.DeleteMenuListener
import app.filelist.FileViewHolder
import app.filelist.MapFileViewHolder
import app.filelist.MapLayersFragment
import app.filelist.MapViewHolder
import app.files.FileUtils
import app.geo.AppUtils
import app.map.model.MapLayer
import app.map.model.MarkerData
import app.map.model.PolygonData
import app.map.model.PolylineData
import app.review.ActivityRef
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.drabelor.mgrsutmmappro.MainActivity
import com.drabelor.mgrsutmmappro.R
import com.google.maps.android.SphericalUtil
import transcode.KmlExporter
import java.io.File

// Click handler shared by several screens; caseIndex selects which behaviour runs.
class MapItemClickListener(
    val owner: Any,
    val subject: Any,
    val extra: Any,
    val caseIndex: Int
) : View.OnClickListener {

    /**
     * Reorders the arguments so the dialog becomes owner, the rating bar subject and the ref
     * extra, which is the layout case 2 casts back; caseIndex is fixed at 2.
     */
    constructor(rating: RatingBar, ref: ActivityRef, dialog: BaseDialog) : this(dialog, rating, ref, 2)

    override fun onClick(it: View) {
        when (caseIndex) {
            0 -> {
                // Moves the camera by the entered distance and bearing from the current target.
                val dialogFragment = owner as BaseDialog
                val radiusInput = subject as EditText
                val angleInput = extra as EditText

                // If there is no map, the camera step is skipped but the dialog is still dismissed
                // below.
                MapFragment.googleMap?.run {
                    // These returns leave onClick itself, not just the run block, so unparsable
                    // input such as "abc" keeps the dialog open.
                    val radius = radiusInput.text.toString().toDoubleOrNull() ?: return
                    val angle = angleInput.text.toString().toDoubleOrNull() ?: return
                    // The distance goes through convertFromPreferredUnit and the angle through
                    // convertFromCompassUnit before computeOffset; the arguments are kept in
                    // this order.
                    val center = SphericalUtil.computeOffset(
                        cameraPosition.target,
                        AppUtils.convertFromPreferredUnit(radius),
                        AppUtils.convertFromCompassUnit(angle)
                    )
                    val zoom = MapFragment.googleMap!!.cameraPosition.zoom
                    val bearing = MapFragment.googleMap!!.cameraPosition.bearing
                    // Zoom and bearing are carried over from the current camera, while tilt is
                    // reset to 0.
                    MapFragment.googleMap!!.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(center, zoom, 0f, bearing)))
                }
                dialogFragment.dismiss()
            }
            1 -> {
                // Exports the selected map item as KML, then shares and/or saves it.
                val activity = owner as Activity
                val dialogFragment = subject as ExportDialog
                val mapItem = extra as Marker
                // From API 33 the export proceeds without checking READ_EXTERNAL_STORAGE; below
                // that, nothing happens and the dialog stays open unless the permission is granted.
                if (Build.VERSION.SDK_INT >= 33 || ContextCompat.checkSelfPermission(
                        activity,
                        "android.permission.READ_EXTERNAL_STORAGE"
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    try {
                        val saveEnabled = dialogFragment.findViewById<CheckBox>(R.id.chcSave).isChecked
                        val shareEnabled = dialogFragment.findViewById<CheckBox>(R.id.chcShare).isChecked
                        val fileName = dialogFragment.findViewById<EditText>(R.id.etName).text.toString().trim()

                        // A MarkerData tag is exported directly. A Polyline or Polygon tag means
                        // the marker stands for that shape, and the shape's own tag supplies the
                        // data. Any other tag gives null, and the return still passes through
                        // finally, so the dialog closes with nothing written.
                        val file = when (mapItem.tag) {
                            is MarkerData -> KmlExporter(activity).writeKmlFile(
                                fileName,
                                listOf(mapItem.tag as MarkerData), emptyList<Any>(), emptyList<Any>()
                            )
                            is Polyline -> KmlExporter(activity).writeKmlFile(
                                fileName,
                                emptyList<Any>(), listOf((mapItem.tag as Polyline).tag as PolylineData), emptyList<Any>()
                            )
                            is Polygon -> KmlExporter(activity).writeKmlFile(
                                fileName,
                                emptyList<Any>(), emptyList<Any>(), listOf((mapItem.tag as Polygon).tag as PolygonData)
                            )
                            else -> null
                        } ?: return

                        // The send intent grants the receiver read and write access to the content
                        // URI. FLAG_ACTIVITY_NEW_TASK is set first, and the grant flags are added
                        // to it.
                        if (shareEnabled) {
                            Intent(Intent.ACTION_SEND).apply {
                                type = "application/vnd.google-earth.kml+xml"
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                                // getUriForFile needs the authority of a FileProvider declared for
                                // the file's location, otherwise it throws.
                                putExtra(
                                    Intent.EXTRA_STREAM,
                                    FileProvider.getUriForFile(activity, "com.example.mgrsutmmappro.fileprovider", file)
                                )
                            }.run { activity.startActivity(this) }
                        }
                        if (saveEnabled) {
                            val uri = Uri.fromFile(file)
                            // The layers list opens only when the copy into the kml folder returns
                            // non-null and no share intent was started.
                            if (FileUtils.copyUriToFolder(activity, uri, "/kml/", "kml") != null && !shareEnabled) {
                                // Assumes the hosting activity is MainActivity.
                                MapLayersFragment(1).show((activity as MainActivity).supportFragmentManager, "MapLayersFragment")
                            }
                        }
                    } finally {
                        dialogFragment.dismiss()
                    }
                }
            }
            2 -> {
                // Opens the store page for good ratings, otherwise just thanks the user.
                val rating = subject as RatingBar
                val activityRef = extra as ActivityRef
                val dialogFragment = owner as BaseDialog
                // Only ratings strictly above 3 open the store: 3.5 or 4 does, while exactly 3
                // shows the thanks toast.
                if (rating.rating > 3.0f) {
                    activityRef.activity.startActivity(
                        Intent(Intent.ACTION_VIEW).apply {
                            // The store link is built from the running app's package name.
                            data = Uri.parse("http://market.android.com/details?id=${activityRef.activity.packageName}")
                        }
                    )
                } else {
                    Toast.makeText(activityRef.activity, "Thanks for feedback", Toast.LENGTH_SHORT).show()
                }
                // The dialog closes in both branches.
                dialogFragment.dismiss()
            }
            3 -> {
                val viewHolder = owner as MapViewHolder
                val dir = subject as String
                val item = extra as MapLayer

                // The popup is anchored to the clicked view.
                PopupMenu(viewHolder.fragment.requireContext(), it).apply {
                    // Icons in the popup are forced on only on API 29 and above.
                    if (Build.VERSION.SDK_INT >= 29) {
                        setForceShowIcon(true)
                    }
                    menu.apply {
                        // The clear item gets a DeleteMenuListener built from mode 0, the view
                        // holder and the directory path. The delete item uses the two-argument
                        // constructor with the layer.
                        add(R.string.clear_data)
                            .setIcon(R.drawable.ic_clear)
                            .setOnMenuItemClickListener(
                                DeleteMenuListener(0, viewHolder, dir)
                            )
                        add(R.string.delete)
                            .setIcon(R.drawable.ic_delete)
                            .setOnMenuItemClickListener(
                                DeleteMenuListener(viewHolder, item)
                            )
                    }
                    show()
                }
            }
            4 -> {
                // Renames a KML file to the entered name.
                val dialogFragment = owner as BaseDialog
                val file = subject as File
                val viewHolder = extra as FileViewHolder

                // The rename is skipped for empty input or when the input plus ".kml" equals the
                // current name. For example, with route.kml, input "route" does nothing, while
                // input "trip" gives trip.kml in the same folder. String.replace changes every
                // occurrence of the name in the path, not only the last segment.
                if (dialogFragment.input.text.toString() != "" && dialogFragment.input.text.toString() + ".kml" != file.name) {
                    val fromFile = File(file.path)
                    val toFile = File(
                        file.path.replace(
                            file.name,
                            dialogFragment.input.text.toString() + ".kml"
                        )
                    )
                    // The boolean from renameTo is not checked, so the list below is refreshed
                    // whether or not the rename happened.
                    fromFile.renameTo(toFile)
                }
                dialogFragment.dismiss()
                // Runs after the dismiss and on every click, so the KML list is rebuilt even when
                // nothing was renamed.
                viewHolder.fragment.setupKmlList()
            }
            else -> {
                // Renames an MBTiles file to the entered name.
                val dialogFragment = owner as BaseDialog
                val file = subject as File
                val viewHolder = extra as MapFileViewHolder

                // Same rule as the KML rename, with ".mbtiles" as the extension: input "area" on
                // area.mbtiles does nothing.
                if (dialogFragment.input.text.toString() != "" && dialogFragment.input.text.toString() + ".mbtiles" != file.name) {
                    val fromFile = File(file.path)
                    val toFile = File(
                        file.path.replace(
                            file.name,
                            dialogFragment.input.text.toString() + ".mbtiles"
                        )
                    )
                    // The renameTo result is ignored here too.
                    fromFile.renameTo(toFile)
                }
                dialogFragment.dismiss()
                // The MBTiles list is rebuilt after every click, renamed or not.
                viewHolder.fragment.setupMbtilesList()
            }
        }
    }
}
