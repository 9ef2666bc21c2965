/*
 * Tests start the app through AppDriver and use the map screen as a user would, tapping controls,
 * moving the camera and changing preferences. They then read the bound views, the GoogleMap
 * camera, the clipboard, toasts and the Room database. Changes that run off the main thread are
 * reached by idling the main looper or by polling. NATIVE graphics mode makes Robolectric render
 * real pixels, so the first test can save a screenshot of the screen as it opens.
 */
package app.mapui

import android.content.ClipboardManager
import android.content.Context
import android.location.Location
import android.os.Looper
import android.view.View
import app.filelist.MapStyles
import app.geo.AppUtils
import app.settings.SettingsFragment
import com.drabelor.App
import com.drabelor.mgrsutmmappro.AppStartTest
import com.drabelor.mgrsutmmappro.MainActivity
import com.drabelor.mgrsutmmappro.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import geo.LatLngUtils
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import testutil.AppDriver

/** The map screen, driven from the app's start as its user would. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapScreenTest : AppDriver() {

    @Test
    fun mapScreenOpensWithItsMapCrosshairTextsAndControls() {
        val binding = fragment.binding
        assertEquals(View.VISIBLE, binding.imgCrosshair.visibility)
        assertEquals(AppUtils.formatLatLng(map.cameraPosition.target, "ddd"), binding.tvMgrs.text.toString())
        assertEquals(View.VISIBLE, binding.btnZoomIn.visibility)
        // Prints where the screenshot was saved so it can be opened after the run.
        println("Screenshot: " + AppStartTest.screenshot(activity.window.decorView, "map_screen"))
    }

    @Test
    fun zoomStepsByOneBetweenTwoAndTwentyOne() {
        map.moveCamera(CameraUpdateFactory.zoomTo(20f))
        fragment.binding.btnZoomIn.performClick()
        assertEquals(21f, map.cameraPosition.zoom, 0f)
        fragment.binding.btnZoomIn.performClick()
        assertEquals(21f, map.cameraPosition.zoom, 0f)
        map.moveCamera(CameraUpdateFactory.zoomTo(3f))
        fragment.binding.btnZoomOut.performClick()
        assertEquals(2f, map.cameraPosition.zoom, 0f)
        fragment.binding.btnZoomOut.performClick()
        assertEquals(2f, map.cameraPosition.zoom, 0f)
    }

    @Test
    fun movingTheCameraUpdatesTheCoordinateAndDistanceTexts() {
        SettingsFragment.prefs!!.edit().putString("coordinateFormat", "utm")
            .putString("secondaryCoordinateFormat", "mgrs").commit()
        // The last fix is set directly on MapFragment's static field, so no GPS is needed for the
        // distance text.
        MapFragment.lastLocation = Location("gps").apply { latitude = 51.4779; longitude = -0.0015 }
        val target = LatLng(48.8584, 2.2945)
        // The primary and secondary texts follow the two format preferences written above.
        map.moveCamera(CameraUpdateFactory.newLatLng(target))
        idle()
        val binding = fragment.binding
        assertEquals(AppUtils.formatLatLng(target, "utm"), binding.tvMgrs.text.toString())
        assertEquals(AppUtils.formatLatLng(target, "mgrs"), binding.tvMgrs2.text.toString())
        // Greenwich to the Eiffel Tower is about 334 km.
        assertTrue(binding.tvDistance.text.toString(), binding.tvDistance.text.startsWith("334"))
    }

    @Test
    fun tappingATextCopiesIt() {
        map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(-22.95, -43.21)))
        idle()
        fragment.binding.tvMgrs.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard holds the text with surrounding whitespace trimmed, and a "copied" toast
        // confirms it.
        assertEquals(fragment.binding.tvMgrs.text.toString().trim(), clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals(activity.getString(R.string.copied), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun markerLabelModeSwitchesAndBack() {
        val card = fragment.binding.btnMarkerMode
        // Each tap flips the marker label mode and says the new mode in a toast.
        tap(card)
        assertEquals(activity.getString(R.string.marker_mode_info), ShadowToast.getTextOfLatestToast())
        tap(card)
        assertEquals(activity.getString(R.string.marker_mode_icon), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun detailsPanelsShowAndHide() {
        val details = fragment.binding.root.findViewById<View>(R.id.llMgrs)!!
        // Each tap on this card toggles the llMgrs details panel between VISIBLE and GONE.
        tap(fragment.binding.btnCompass)
        assertEquals(View.VISIBLE, details.visibility)
        tap(fragment.binding.btnCompass)
        assertEquals(View.GONE, details.visibility)
        tap(fragment.binding.btnCompass)
        assertEquals(View.VISIBLE, details.visibility)
    }

    @Test
    fun aPreferenceChangeRestylesTheMap() {
        val binding = fragment.binding
        val padding = binding.imgCrosshair.paddingLeft
        // All four preferences are committed at once, and a single idle lets the screen apply
        // them.
        SettingsFragment.prefs!!.edit().putInt("maptype", 1).putBoolean("mapScale", false)
            .putInt("crosshairSize", 10).putString("compassUnit", "6400").commit()
        idle()
        // Stored map type 1 becomes GoogleMap type 2, the satellite constant, and the attribution
        // text stays hidden.
        assertEquals(2, map.mapType)
        assertEquals(View.INVISIBLE, binding.scaleView.visibility)
        assertNotEquals(padding, binding.imgCrosshair.paddingLeft)
        // compassUnit "6400" selects the NATO-mils compass drawable, which the check reads from
        // the resource id the drawable came from.
        assertEquals(R.drawable.ic_compass_natomils, shadowOf(binding.imgCompass.drawable).createdFromResId)
        assertEquals(View.GONE, binding.tvMapLisance.visibility)
        // OpenTopoMap: a tile layer with its attribution.
        SettingsFragment.prefs!!.edit().putInt("maptype", 5).commit()
        idle()
        assertNotNull(MapStyles.tileOverlay)
        assertEquals(View.VISIBLE, binding.tvMapLisance.visibility)
        assertTrue(binding.tvMapLisance.text.contains("OpenTopoMap"))
    }

    @Test
    fun closingTheEditorSavesWhatWasDrawn() {
        val binding = fragment.binding
        binding.btnMarker.performClick()
        // Idling 200 ms lets the editor's delayed posts run before the add button is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        binding.incEdit.btnAdd.performClick()
        binding.incEdit.etEditTitle.setText("Summit")
        // A second tap on the marker button closes the editor, and closing saves the titled
        // marker.
        binding.btnMarker.performClick()
        binding.btnPolyline.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        binding.incEdit.btnAdd.performClick()
        // The first point is added at the current target and the second at (1, 1), so the saved
        // polyline has 2 points.
        map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(1.0, 1.0)))
        binding.incEdit.btnAdd.performClick()
        binding.btnPolyline.performClick()
        // The rows are written by coroutines of the map screen.
        for (i in 0 until 200) {
            if (runBlocking { App.db.polylineDao().queryAll() }.isNotEmpty()) break
            idle()
        }
        assertEquals("Summit", runBlocking { App.db.markerDao().getAllMarkers() }.single().title)
        assertEquals(2, LatLngUtils.decodePolyline(runBlocking { App.db.polylineDao().queryAll() }.single().points).size)
    }

    @Test
    fun backClosesAnOpenEditPanel() {
        // The back press must close the open edit panel and leave the map fragment in place.
        fragment.showEditor()
        assertTrue(fragment.isPanelVisible)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse(fragment.isPanelVisible)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("map_fragment"))
    }
}
