/*
 * Turns clicks on the map screen's controls into actions, choosing the behaviour from the integer
 * code given at construction. The codes are fixed by whoever sets the listener, such as
 * MapReadyCallback. Each click runs one branch, which either copies a text view to the clipboard,
 * shows a dialog, runs an elevation search on a new thread, toggles panel visibility, switches a
 * drawing tool on or off, or starts image picking. Any code not matched explicitly falls to the
 * target dialog branch.
 */
package app.mapui

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.graphics.PorterDuff
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.dialog.BaseDialog
import app.dialog.ExportDialog
import app.dialog.SearchDialogFragment
import app.filelist.MapLayersFragment
import app.itemlist.ListFragment
import app.nearby.ElevationSearch
import app.settings.SettingsFragment
import com.google.android.gms.maps.model.LatLng
import com.drabelor.mgrsutmmappro.R
import com.drabelor.mgrsutmmappro.custom_view.ZCardView

// Handles the map screen's buttons; [action] tells which button was clicked.
class ButtonClickListener(private val fragment: MapFragment, private val action: Int)
    : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            // Codes 0 to 2 copy the text currently shown in the matching text view, read at click
            // time, under a different clipboard label each.
            0 -> fragment.copyToClipboard(
                "coordinate",

                fragment.binding.tvMgrs.text.toString()
            )

            1 -> fragment.copyToClipboard(
                "coordinate2", fragment.binding.tvMgrs2.text.toString()
            )

            2 -> fragment.copyToClipboard(
                "distance", fragment.binding.tvDistance.text.toString()
            )

            3 -> {
                // A new dialog instance is created on every click and shown through the parent
                // fragment manager under a fixed tag.
                val dialog = SearchDialogFragment()
                dialog.show(
                    fragment.parentFragmentManager,
                    "SearchDialogFragment"
                )
            }

            4 -> {
                val elevationSearch = ElevationSearch()
                // The search is centred on the camera target, meaning the map centre at click
                // time; the !! requires the map to be ready before this button is clicked.
                val latLng: LatLng = MapFragment.googleMap!!.cameraPosition.target
                val callback = ElevationResultCallback(fragment)
                elevationSearch.center = latLng
                // The search runs on a separate thread, so the callback is invoked from that
                // thread rather than from the click handler.
                val thread = Thread { elevationSearch.search(callback) }
                thread.start()
            }

            5 -> {
                val dialogFragment = MapLayersFragment(0)
                dialogFragment.show(
                    fragment.parentFragmentManager,
                    "MapLayersFragment"
                )
            }

            6 -> {
                val listFragment = ListFragment()
                listFragment.show(
                    fragment.parentFragmentManager,
                    "ListFragment"
                )
            }

            7 -> {
                // The cast requires this listener to be attached to a ZCardView; its toggle count
                // drives both visibility changes below.
                val zCardView = view as ZCardView
                val clicks: Int = zCardView.toggleCount
                // both layouts are shown on odd click counts
                fragment.binding.root.findViewById<View>(R.id.llMgrs)!!
                    .visibility = if ((clicks % 2 == 1)
                ) View.VISIBLE else View.GONE
                // Both views follow the same parity, so they always show or hide together: for
                // example, a count of 3 gives 3 % 2 == 1 and both become VISIBLE, while 4 makes
                // both GONE.
                fragment.binding.root.findViewById<View>(R.id.llDistance)!!
                    .visibility = if ((clicks % 2 == 1)
                ) View.VISIBLE else View.GONE
            }

            8 -> {
                val btnLine = view as ImageButton
                // Codes 8 to 11 share this pattern and differ only in the DrawTool passed. The
                // view's tag holds the on/off state: "off" starts the tool, and anything else
                // switches it off.
                if (btnLine.tag == "off") {
                    // Any open editor is closed first, so starting a tool never leaves a previous
                    // one active.
                    fragment.hideEditor()
                    // The tool starts 100 ms later on the main looper, after hideEditor has
                    // already run in this click.
                    Handler(Looper.getMainLooper()).postDelayed({
                        DrawTools.startTool(false, DrawTool.LINE.ordinal)
                    }, 100)
                    btnLine.setColorFilter(
                        ContextCompat.getColor(fragment.requireContext(), R.color.clicked),
                        PorterDuff.Mode.DST_IN
                    )
                    // The tag becomes "on" here; hideEditor in the else branch sets it back to "off".
                    btnLine.tag = "on"
                } else {
                    // Switching off only clears the highlight and calls hideEditor, which is
                    // relied on to reset the tag.
                    btnLine.clearColorFilter()
                    fragment.hideEditor()
                }
            }

            9 -> {
                val btnPoly = view as ImageButton
                if (btnPoly.tag == "off") {
                    fragment.hideEditor()
                    Handler(Looper.getMainLooper()).postDelayed({ DrawTools.startTool(false, DrawTool.POLY.ordinal) }, 100)
                    btnPoly.setColorFilter(
                        ContextCompat.getColor(fragment.requireContext(), R.color.clicked),
                        PorterDuff.Mode.DST_IN
                    )
                    btnPoly.tag = "on"
                } else {
                    btnPoly.clearColorFilter()
                    fragment.hideEditor()
                }
            }

            10 -> {
                val btnMarker = view as ImageButton
                if (btnMarker.tag == "off") {
                    fragment.hideEditor()
                    Handler(Looper.getMainLooper()).postDelayed({ DrawTools.startTool(false, DrawTool.NOTE.ordinal) }, 100)
                    btnMarker.setColorFilter(
                        ContextCompat.getColor(fragment.requireContext(), R.color.clicked),
                        PorterDuff.Mode.DST_IN
                    )
                    btnMarker.tag = "on"
                } else {
                    btnMarker.clearColorFilter()
                    fragment.hideEditor()
                }
            }

            11 -> {
                val btnCircle = view as ImageButton
                if (btnCircle.tag == "off") {
                    fragment.hideEditor()
                    Handler(Looper.getMainLooper()).postDelayed({ DrawTools.startTool(false, DrawTool.TARGET.ordinal) }, 100)
                    btnCircle.setColorFilter(
                        ContextCompat.getColor(fragment.requireContext(), R.color.clicked),
                        PorterDuff.Mode.DST_IN
                    )
                    btnCircle.tag = "on"
                } else {
                    btnCircle.clearColorFilter()
                    fragment.hideEditor()
                }
            }

            12 -> {
                val settingsFrg = OptionsDialogFragment(SettingsFragment())
                settingsFrg.show(
                    fragment.parentFragmentManager,
                    "BottomSheetOptions"
                )
            }

            13 -> {
                // Constructing ExportDialog is the whole action here; nothing else is done with
                // the instance.
                ExportDialog(fragment.requireActivity(), 1)
            }

            14 -> {
                val pickPhotoActivity = fragment.requireActivity()
                // Only below API 33 is the legacy storage permission checked and requested; from
                // 33 on, no permission request is made here.
                if (Build.VERSION.SDK_INT < 33
                    && ContextCompat.checkSelfPermission(
                        pickPhotoActivity,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        pickPhotoActivity,
                        arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE),
                        654
                    )
                }
                // The picker is launched straight after the request, without waiting for the
                // permission answer.
                fragment.launcher.launch("image/*")
            }

            else -> {
                // Every code not matched above, including 15 as set by MapReadyCallback, builds a
                // target dialog taking a distance and an angle.
                val dialogLatLng = BaseDialog(fragment.requireContext())
                val title = fragment.getString(R.string.go_to_target)
                dialogLatLng.setTitle(title)
                val msg = fragment.getString(R.string.target_sum)
                dialogLatLng.setMessage(msg)
                @SuppressLint("InflateParams") val targetView =
                    dialogLatLng.dialog.layoutInflater
                        .inflate(R.layout.dialog_target, null)
                dialogLatLng.setContentView(targetView)
                val target = dialogLatLng.findView(
                    R.id.etTargetDist
                ) as EditText
                var tHint = target.hint.toString()
                val distUnit = SettingsFragment.Prefs.getDistanceUnit()
                // The existing hints get the current unit preference appended in brackets, for
                // example a hint "Distance" with unit "m" becomes "Distance (m)".
                tHint = "$tHint ($distUnit)"
                target.hint = tHint
                val angle = dialogLatLng.findView(
                    R.id.etTargetAngle
                ) as EditText
                var aHint = angle.hint.toString()
                val compUnit = SettingsFragment.Prefs.getCompassUnit()
                aHint = "$aHint ($compUnit)"
                angle.hint = aHint
                val btn = dialogLatLng.findView(
                    R.id.btnTargetGo
                )
                // The Go button is wired only when the layout provides it, so a missing view
                // leaves the dialog without a submit action.
                if (btn != null) {
                    btn.setOnClickListener(
                        MapItemClickListener(
                            dialogLatLng, target, angle,
                            0
                        )
                    )
                }
                dialogLatLng.show()
            }
        }
    }
}
