package app.mapui

import android.Manifest
import android.content.pm.PackageManager
import android.os.RemoteException
import android.view.View
import android.widget.RelativeLayout
import app.util.DimenUtils
import com.drabelor.mgrsutmmappro.MainActivity
import com.drabelor.mgrsutmmappro.R
import com.drabelor.mgrsutmmappro.service.ForegroundLocation

/**
 * Runs once the map is ready, wiring map settings, view offsets, button listeners and map event
 * listeners in order.
 */
class MapReadyCallback(private val fragment: MapFragment)
    : y6.c_2 {
    override fun a(googleMap: y6.a_2) {
        // The map is stored in a shared static field before anything else, since listeners set up
        // below read it through MapFragment.map.
        MapFragment.map = googleMap

        val mainActivity = fragment.activity as MainActivity
        mainActivity.onMapReady()
        // The built-in map controls are looked up by view id 5 and 4; either can be null, so each
        // adjustment below is guarded.
        val zoomIn = fragment.view?.findViewById<View>(5)
        val myLoc = fragment.view?.findViewById<View>(4)

        // The location layer call runs only with fine location granted; without that check it
        // would be attempted without permission.
        if (g1.a_2.a(
                fragment.requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                googleMap.a.i0()
            } catch (e: RemoteException) {
                // Every RemoteException from the map is rethrown unchecked, so a failed map call
                // ends this setup rather than leaving it half done.
                throw s2.c_2(e)
            }
        }
        try {
            (googleMap.h().r as z6.e).l1()
        } catch (e: RemoteException) {
            throw s2.c_2(e)
        }
        try {
            (googleMap.h().r as z6.e).T0()
        } catch (e: RemoteException) {
            throw s2.c_2(e)
        }
        try {
            (googleMap.h().r as z6.e).V()
        } catch (e: RemoteException) {
            throw s2.c_2(e)
        }
        // Both paddings are 40dp converted to pixels, so they scale with screen density.
        val locPadding = DimenUtils.dpToPx(40)
        val zoomPadding = DimenUtils.dpToPx(40)
        try {
            googleMap.a.a1(locPadding, zoomPadding)
        } catch (e: RemoteException) {
            throw s2.c_2(e)
        }
        if (zoomIn != null) {
            val locParams: RelativeLayout.LayoutParams =
                zoomIn.layoutParams as RelativeLayout.LayoutParams
            // A 118dp top margin moves the control down, presumably below overlaid toolbars; the
            // parent gets a negative start padding of -7dp.
            locParams.setMargins(0, DimenUtils.dpToPx(118), 0, 0)
            zoomIn.layoutParams = locParams
            val zoomParams = zoomIn.parent as RelativeLayout
            zoomParams.setPaddingRelative(DimenUtils.dpToPx(-7), 0, 0, 0)
        }
        if (myLoc != null) {
            myLoc.setPadding(0, 0, DimenUtils.dpToPx(40), DimenUtils.dpToPx(44))
        }

        // Listeners are attached and the helper is created only after the map field is set, since
        // they may use it.
        fragment.attachMapListeners()
        MapFragment.helper = ClearDataAction(fragment)

        // The my-location card cycles through three images.
        val toggleMap = fragment.binding.myLocationCard
        // toggle states for my location button
        toggleMap.setToggleImages(
            R.drawable.ic_my_location_black_24dp,
            R.drawable.ic_my_location_blue_24dp,
            R.drawable.ic_my_location_compass_24dp
        )

        toggleMap.setOnClickListener(CardClickListener(fragment, toggleMap))
        fragment.binding.toolbarDisplayButton.setOnClickListener(
            ToolbarClickListener(
                0
            )
        )
        fragment.binding.toolbarClearButton.setOnClickListener(
            ToolbarClickListener(
                1
            )
        )

        // Autotrack button
        val toggleTrack = fragment.binding.autotrackCard
        toggleTrack.setToggleImages(R.drawable.ic_autotrack, R.drawable.ic_autotrack_active)
        toggleTrack.setFadeActive(true)
        // If location tracking is already running, the autotrack card starts in its toggled state
        // so it matches the service.
        if (ForegroundLocation.running) {
            toggleTrack.setToggled(1)
        }
        toggleTrack.setOnClickListener(CardClickListener(toggleTrack, fragment, 1))

        fragment.binding.searchButton.setOnClickListener(
            ButtonClickListener(fragment,
                3
            )
        )
        fragment.binding.nearbyButton.setOnClickListener(
            ButtonClickListener(fragment,
                4
            )
        )

        val toggleMode = fragment.binding.modeCard
        toggleMode.setToggleImages(R.drawable.ic_mode_icon, R.drawable.ic_mode_info)
        toggleMode.setOnClickListener(CardClickListener(toggleMode, fragment, 2))
        fragment.binding.layersButton.setOnClickListener(
            ButtonClickListener(fragment,
                5
            )
        )
        fragment.binding.listButton.setOnClickListener(
            ButtonClickListener(fragment,
                6
            )
        )
        fragment.binding.displayButton.setOnClickListener(
            ButtonClickListener(fragment,
                7
            )
        )
        fragment.binding.lineVisibilityButton.setOnClickListener(
            ButtonClickListener(fragment,
                8
            )
        )
        fragment.binding.polygonVisibilityButton.setOnClickListener(
            ButtonClickListener(fragment,
                9
            )
        )
        fragment.binding.noteVisibilityButton.setOnClickListener(
            ButtonClickListener(fragment,
                10
            )
        )
        fragment.binding.targetVisibilityButton.setOnClickListener(
            ButtonClickListener(fragment,
                11
            )
        )
        fragment.binding.settingsButton.setOnClickListener(
            ButtonClickListener(fragment,
                12
            )
        )
        fragment.binding.exportButton.setOnClickListener(
            ButtonClickListener(fragment,
                13
            )
        )
        fragment.binding.bottomTools.addPhotoButton.setOnClickListener(
            ButtonClickListener(fragment,
                14
            )
        )
        fragment.binding.bottomTools.goToTargetButton.setOnClickListener(
            ButtonClickListener(fragment,
                15
            )
        )

        // apply the current preferences to the map view
        fragment.onSharedPreferenceChanged(null, null)

        // Action codes 0-2 copy the shown coordinate and distance texts; codes 3 and up are set on
        // the buttons above.
        fragment.binding.coordinateText.setOnClickListener(
            ButtonClickListener(fragment,
                0
            )
        )
        fragment.binding.coordinate2Text.setOnClickListener(
            ButtonClickListener(fragment,
                1
            )
        )
        fragment.binding.distanceText.setOnClickListener(
            ButtonClickListener(fragment,
                2
            )
        )

        val cb = PlacemarkImageResultCallback(fragment)

        // Map callback listeners
        try {
            googleMap.a.A0(y6.n_2(cb))
        } catch (e: RemoteException) {
            throw s2.c_2(e)
        }
        // Two MapEventListener instances are built with swapped argument order, each for a
        // different map callback.
        val eventListener = MapEventListener(googleMap, fragment)
        try {
            googleMap.a.F0(y6.s_2(eventListener))
        } catch (e: RemoteException) {
            throw s2.c_2(e)
        }
        val fragmentEventListener = MapEventListener(fragment, googleMap)
        try {
            googleMap.a.D0(y6.t(fragmentEventListener))
        } catch (e: RemoteException) {
            throw s2.c_2(e)
        }
    }
}
