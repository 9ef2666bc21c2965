/*
 * Builds the export dialog in three ways and the exit dialog in one: for a given set of markers,
 * polylines and polygons; for a single tapped map marker; and, by mode, for the whole map or for
 * leaving the app. Each constructor inflates a layout through BaseDialog, wires its controls, sets
 * the sheet's peek height from the screen height and attaches a listener to the positive button
 * before showing itself. The exit path may also open a rating prompt.
 */
package app.dialog

import android.app.Activity
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RatingBar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.listener.ExitClickListener
import app.map.model.MarkerData
import app.map.model.PolygonData
import app.map.model.PolylineData
import app.mapui.MapItemClickListener
import app.review.ActivityRef
import app.settings.SettingsFragment
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.drabelor.App
import com.drabelor.mgrsutmmappro.R

class ExportDialog : BaseDialog {

    constructor(
        act: FragmentActivity,
        markers: ArrayList<MarkerData>,
        polylines: ArrayList<PolylineData>,
        polygons: ArrayList<PolygonData>
    ) : super(act, R.layout.dialog_export) {
        // With all three lists empty, the constructor returns before setting the title, the
        // listener or show, so nothing appears.
        if (markers.isEmpty() && polylines.isEmpty() && polygons.isEmpty()) return

        setTitle(context.getString(R.string.export_as))

        // The format choice and the visible-area limit are hidden, and MarkersExportListener
        // writes KML regardless of them.
        findViewById<View>(R.id.radio_export)!!.visibility = View.GONE
        findViewById<View>(R.id.chcLimit)!!.visibility = View.GONE

        val listener = MarkersExportListener(this, act, markers, polylines, polygons)
        positiveButton.setOnClickListener(listener)

        // A peek height equal to the full screen height lets the whole sheet show at once. The
        // single-marker form uses half, e.g. 1200px on a 2400px screen.
        bottomSheetDialog.behavior.peekHeight = App.res.displayMetrics.heightPixels
        show()
        // Focus is cleared after show, so the name field does not start focused.
        findViewById<EditText>(R.id.etName).clearFocus()
    }
    constructor(mapMarker: Marker?, activity: FragmentActivity) : super(activity, R.layout.dialog_export) {
        val chcStore = findViewById<CheckBox>(R.id.chcSave)
        val chcShare = findViewById<CheckBox>(R.id.chcShare)
        findViewById<View>(R.id.chcLimit).visibility = View.GONE
        val radioXls = findViewById<RadioButton>(R.id.radioXLS)
        radioXls.setOnCheckedChangeListener(CheckBoxToggleListener(chcStore, chcShare, 1))
        setTitle(context.getString(R.string.export_as))
        bottomSheetDialog.behavior.peekHeight = App.res.displayMetrics.heightPixels / 2
        // A missing marker or tag, or a Circle tag, leaves the dialog configured but not shown.
        if (mapMarker == null || mapMarker.tag == null) return
        if (mapMarker.tag !is Circle) {
            if (mapMarker.tag is Polyline || mapMarker.tag is Polygon) {
                // Polyline and polygon tags disable the XLS option, which leaves the other format.
                radioXls.isEnabled = false
            }
            // The storage permission check only runs below API 33.
            if (Build.VERSION.SDK_INT < 33) {
                // The permission request runs before show and does not wait for the user's answer.
                val permission = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE")
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 654)
                }
            }
            val listener = MapItemClickListener(activity, this, mapMarker, 1)
            positiveButton.setOnClickListener(listener)
            show()
        }
    }

    constructor(act: FragmentActivity, mode: Int) : super(act, if (mode == 1) R.layout.dialog_export else R.layout.dialog_exit) {
        if (mode == 1) {
            val chcStore = findViewById<CheckBox>(R.id.chcSave)
            val chcShare = findViewById<CheckBox>(R.id.chcShare)
            val chcLimit = findViewById<CheckBox>(R.id.chcLimit)
            val radioKml = findViewById<RadioButton>(R.id.radioKML)
            val radioXls = findViewById<RadioButton>(R.id.radioXLS)
            radioXls.setOnCheckedChangeListener(CheckBoxToggleListener(chcStore, chcShare, 0))

            setTitle(context.getString(R.string.export_as))
            // Passing the dialog itself lets ExportClickListener read the name field and dismiss
            // it.
            positiveButton.setOnClickListener(ExportClickListener(radioKml, chcLimit, chcStore, chcShare, this, act))

            bottomSheetDialog.behavior.peekHeight = App.res.displayMetrics.heightPixels
            show()
            findViewById<EditText>(R.id.etName).clearFocus()
            return
        }
        setTitle(context.getString(R.string.want_exit))
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            @Suppress("UNUSED_VARIABLE")
            val findViewById = findViewById<FrameLayout>(R.id.ad_frame)
        }

        positiveButton.setOnClickListener(ExitClickListener(3, act))

        bottomSheetDialog.behavior.peekHeight = App.res.displayMetrics.heightPixels
        show()
        val activityRef = ActivityRef(act)
        // A missing package yields null info and an install time of 0, which counts as older than
        // a week, so the rating check still proceeds.
        val packageInfo = try {
            activityRef.activity.packageManager.getPackageInfo(activityRef.activity.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
        val dateFirstInstalled = packageInfo?.firstInstallTime ?: 0L
        // 604800000 ms is 7 × 24 × 3600 × 1000, one week: an app installed eight days ago passes,
        // and one installed yesterday does not.
        val oneWeekAgo = System.currentTimeMillis() - 604800000
        if (dateFirstInstalled < oneWeekAgo) {
            if (!SettingsFragment.prefs?.getBoolean("isRated", false)!!) {
                val ratingBar = RatingBar(activityRef.activity)
                ratingBar.numStars = 5
                ratingBar.stepSize = 1f
                val ratingDialog = BaseDialog(activityRef.activity)
                ratingDialog.setContentView(ratingBar)
                ratingDialog.positiveButton.setOnClickListener(
                    MapItemClickListener(ratingBar, activityRef, ratingDialog)
                )
                ratingDialog.setTitle(activityRef.activity.resources.getString(R.string.rta_dialog_title))
                ratingDialog.setMessage(activityRef.activity.resources.getString(R.string.rta_dialog_message))
                ratingDialog.show()

                // The isRated flag is written as soon as the prompt is shown, whether or not a
                // rating is submitted, so later exits skip the prompt.
                SettingsFragment.prefs?.edit()?.putBoolean("isRated", true)?.apply()

            }
        }
    }
}
