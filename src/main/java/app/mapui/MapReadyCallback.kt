/*
 * Finishes setting up the map screen once Google Maps hands over its map. The map is first stored
 * in a shared static field, and the activity is told the map is ready. Then the location layer is
 * enabled when fine location is granted, the built-in controls are turned off, and padding and
 * margins are adjusted. After that, the map listeners are attached, and each screen button gets a
 * ButtonClickListener or CardClickListener with a fixed code. The current preferences are applied,
 * and camera idle and move listeners are registered last.
 */
package app.mapui

import android.Manifest
import android.content.pm.PackageManager
import android.os.RemoteException
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.dialog.PointInfoFragment
import app.geo.DimenUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.drabelor.mgrsutmmappro.MainActivity
import com.drabelor.mgrsutmmappro.R
import com.drabelor.mgrsutmmappro.service.ForegroundLocation

class MapReadyCallback(private val fragment: MapFragment)
    : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        // The map is stored in a shared static field before anything else, since listeners set up
        // below read it through MapFragment.googleMap.
        MapFragment.googleMap = googleMap

        // The cast requires the fragment to be hosted by MainActivity.
        val mainActivity = fragment.activity as MainActivity
        mainActivity.onMapReady()
        // Both lookups give null when the fragment has no view or no such child, and the layout
        // tweaks for them below are then skipped.
        val zoomIn = fragment.view?.findViewById<View>(5)
        val myLoc = fragment.view?.findViewById<View>(4)

        if (ContextCompat.checkSelfPermission(
                fragment.requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                // The location layer is enabled only with fine location permission, so without it
                // the map shows no location dot.
                googleMap.setMyLocationEnabled(true)
            } catch (e: RemoteException) {
                // Each RemoteException from the map is rethrown unchecked, so a failure ends
                // onMapReady instead of being ignored.
                throw RuntimeRemoteException(e)
            }
        }
        try {
            // The map's own zoom, my-location and compass controls are switched off, and the
            // screen's own buttons wired below take their place.
            googleMap.uiSettings.setZoomControlsEnabled(false)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            googleMap.uiSettings.setMyLocationButtonEnabled(false)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            googleMap.uiSettings.setCompassEnabled(false)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        val locPadding = DimenUtils.dpToPx(40)
        val zoomPadding = DimenUtils.dpToPx(40)
        try {
            // Top and bottom padding are both 40 dp, so the visible centre, and with it the camera
            // target used elsewhere, stays vertically where it was.
            googleMap.setPadding(0, locPadding, 0, zoomPadding)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        if (zoomIn != null) {
            val zoomInParams: RelativeLayout.LayoutParams =
                zoomIn.layoutParams as RelativeLayout.LayoutParams
            zoomInParams.setMargins(0, DimenUtils.dpToPx(118), 0, 0)
            zoomIn.layoutParams = zoomInParams
            val zoomParent = zoomIn.parent as RelativeLayout
            // A negative start padding of 7 dp shifts the zoom control's parent towards the start
            // edge.
            zoomParent.setPaddingRelative(DimenUtils.dpToPx(-7), 0, 0, 0)
        }
        if (myLoc != null) {
            myLoc.setPadding(0, 0, DimenUtils.dpToPx(40), DimenUtils.dpToPx(44))
        }

        // Listeners are attached and the attach action is created only after the map field is set, since
        // they may use it.
        fragment.attachMapListeners()
        // The action is stored in a static field so that it can be reached later without this
        // callback.
        MapFragment.attachListenersAction = AttachListenersAction(fragment)

        val toggleMap = fragment.binding.btnMyLocation
        // toggle states for my location button
        toggleMap.setToggleImages(
            R.drawable.ic_my_location_black_24dp,
            R.drawable.ic_my_location_blue_24dp,
            R.drawable.ic_my_location_compass_24dp
        )

        toggleMap.setOnClickListener(CardClickListener(fragment, toggleMap))
        fragment.binding.btnZoomIn.setOnClickListener(
            ToolbarClickListener(
                0
            )
        )
        fragment.binding.btnZoomOut.setOnClickListener(
            ToolbarClickListener(
                1
            )
        )

        // Autotrack button
        val toggleTrack = fragment.binding.btnTrackRecorder
        toggleTrack.setToggleImages(R.drawable.ic_autotrack, R.drawable.ic_autotrack_active)
        toggleTrack.setFadeActive(true)
        // When the location service flag is already set, the button starts in toggled state 1 so
        // that it matches.
        if (ForegroundLocation.running) {
            toggleTrack.setToggled(1)
        }
        toggleTrack.setOnClickListener(CardClickListener(toggleTrack, fragment, 1))

        // The codes passed from here on select the branches of ButtonClickListener.onClick: 3
        // opens search, 4 runs elevation search, 5 and 6 open layers and list, and 7 toggles
        // panels.
        fragment.binding.btnSearch.setOnClickListener(
            ButtonClickListener(fragment,
                3
            )
        )
        fragment.binding.btnElevation.setOnClickListener(
            ButtonClickListener(fragment,
                4
            )
        )

        val toggleMode = fragment.binding.btnMarkerMode
        toggleMode.setToggleImages(R.drawable.ic_mode_icon, R.drawable.ic_mode_info)
        toggleMode.setOnClickListener(CardClickListener(toggleMode, fragment, 2))
        fragment.binding.btnNavMaps.setOnClickListener(
            ButtonClickListener(fragment,
                5
            )
        )
        fragment.binding.btnNavList.setOnClickListener(
            ButtonClickListener(fragment,
                6
            )
        )
        fragment.binding.btnCompass.setOnClickListener(
            ButtonClickListener(fragment,
                7
            )
        )
        // Codes 8 to 11 start or stop the drawing tools; each relies on the button's tag starting
        // as "off".
        fragment.binding.btnPolyline.setOnClickListener(
            ButtonClickListener(fragment,
                8
            )
        )
        fragment.binding.btnPolygon.setOnClickListener(
            ButtonClickListener(fragment,
                9
            )
        )
        fragment.binding.btnMarker.setOnClickListener(
            ButtonClickListener(fragment,
                10
            )
        )
        fragment.binding.btnCircle.setOnClickListener(
            ButtonClickListener(fragment,
                11
            )
        )
        fragment.binding.btnOptions.setOnClickListener(
            ButtonClickListener(fragment,
                12
            )
        )
        fragment.binding.btnExport.setOnClickListener(
            ButtonClickListener(fragment,
                13
            )
        )
        fragment.binding.incEdit.btnImagePick.setOnClickListener(
            ButtonClickListener(fragment,
                14
            )
        )
        // Code 15 has no case of its own and so reaches the target dialog branch.
        fragment.binding.incEdit.btnTarget.setOnClickListener(
            ButtonClickListener(fragment,
                15
            )
        )

        // apply the current preferences to the map view
        fragment.onSharedPreferenceChanged(null, null)

        // Codes 0 to 2 copy the MGRS, second coordinate and distance texts.
        fragment.binding.tvMgrs.setOnClickListener(
            ButtonClickListener(fragment,
                0
            )
        )
        // A long press on it opens the point information for the crosshair point.
        fragment.binding.tvMgrs.setOnLongClickListener {
            // The point is the camera target at the moment of the long press, read from the map
            // passed to this callback.
            PointInfoFragment().apply { latLng = googleMap.cameraPosition.target }
                .show(fragment.parentFragmentManager, "PointInfoFragment")
            // Returning true consumes the long press, so the copy click on the same view does not
            // also fire.
            true
        }
        fragment.binding.tvMgrs2.setOnClickListener(
            ButtonClickListener(fragment,
                1
            )
        )
        fragment.binding.tvDistance.setOnClickListener(
            ButtonClickListener(fragment,
                2
            )
        )

        // Map callback listeners (the picked-image callback is registered by the fragment's
        // image launcher)
        // Two MapCallbacks instances are built with swapped argument order, each for a
        // different map callback.
        val eventListener = MapCallbacks(googleMap, fragment)
        try {
            // Only one idle listener and one move listener can be set on a map, so any earlier
            // ones are replaced here.
            googleMap.setOnCameraIdleListener(eventListener)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        val fragmentEventListener = MapCallbacks(fragment, googleMap)
        try {
            googleMap.setOnCameraMoveListener(fragmentEventListener)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }
}
