/*
 * Drives the started app through AppDriver to check four things: the options sheet's preferences
 * change the map screen, "about" shows the app name, back at the root gives a rating prompt and
 * then an exit prompt, and the first-start consent dialog gates the map. The helpers open the
 * sheet from its button, scroll the preference list to a given row, and pick entries in list
 * dialogs. After each UI action the helpers idle the main looper, so the next lookup sees the
 * settled screen.
 */
package app.settings

import android.app.Dialog
import android.content.Intent
import android.graphics.Point
import android.location.Location
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import androidx.preference.PreferenceGroupAdapter
import app.drawer.MarkerDrawer
import app.map.model.MarkerData
import app.geo.AppUtils
import app.geo.DimenUtils
import app.mapui.MapFragment
import app.mapui.OptionsDialogFragment
import com.drabelor.App
import com.drabelor.mgrsutmmappro.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import geo.LatLngUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testutil.AppDriver

/**
 * Fails at once with a NullPointerException if the dialog has no view with that id.
 */
private fun <T : View> Dialog.find(id: Int): T = findViewById<T>(id)!!

/**
 * The prompt opened by the tap or back press just before is the one Robolectric recorded last.
 */
private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

/** The settings sheet, "about", and the exit and rating prompts, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppDriver() {

    private fun openSettings(): SettingsFragment {
        tap(fragment.binding.btnOptions)
        // The sheet is found by its tag after the tap; the cast fails if that tag holds some other
        // fragment.
        val sheet = activity.supportFragmentManager.findFragmentByTag("BottomSheetOptions") as OptionsDialogFragment
        return sheet.contentFragment as SettingsFragment
    }

    /** Scrolls the sheet's list to the preference [key] and gives its row. */
    private fun row(settings: SettingsFragment, key: String): View {
        val list = settings.listView
        val at = (list.adapter as PreferenceGroupAdapter).getPreferenceAdapterPosition(key)
        // Scrolling makes the RecyclerView bind the row; a row off screen has no view holder, and
        // the !! below would throw.
        list.scrollToPosition(at)
        idle()
        return list.findViewHolderForAdapterPosition(at)!!.itemView
    }

    /** Taps the list preference [key] and then its entry [value] in the list dialog. */
    private fun choose(settings: SettingsFragment, key: String, value: String) {
        tap(row(settings, key))
        val list = (latestDialog() as AlertDialog).listView
        // The value's index among the preference's entry values is also its row in the dialog's
        // list.
        val index = settings.findPreference<ListPreference>(key)!!.findIndexOfValue(value)
        // Clicks the item as a user tap would, which sets the preference to that value.
        list.performItemClick(list.getChildAt(index), index, list.getItemIdAtPosition(index))
        idle()
    }

    @Test
    fun theSheetsPreferencesChangeWhatTheMapScreenShows() {
        val binding = fragment.binding
        val density = activity.resources.displayMetrics.density
        val target = LatLng(48.8584, 2.2945)
        map.moveCamera(CameraUpdateFactory.newLatLng(target))
        // Gives MapFragment a known last location before the sheet opens, apart from the camera
        // target.
        MapFragment.lastLocation = Location("gps").apply { latitude = 51.4779; longitude = -0.0015 }
        runBlocking {
            // Stores one marker at the target, its point kept as polyline text, so the marker-size
            // setting has a pin to test.
            App.db.markerDao().insertMarkers(MarkerData("m1", "Peak", "", "pin", LatLngUtils.encodePolyline(listOf(target)), "", -65536, 1L, "Main"))
        }
        val settings = openSettings()
        for (key in listOf("coordinateFormat", "distanceUnit", "compassUnit", "markerSize", "crosshairSize", "mapScale", "northRef", "elevationUnit", "about")) {
            // The key is the failure message, so a missing preference names itself.
            assertNotNull(key, settings.findPreference(key))
        }
        choose(settings, "coordinateFormat", "utm")
        choose(settings, "distanceUnit", "km")
        choose(settings, "compassUnit", "6000")
        choose(settings, "markerSize", "5")
        // The crosshair's seek bar takes the left key on its row: one step smaller.
        row(settings, "crosshairSize").dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        // Tapping the map-scale row switches it; the scale view is expected to be invisible
        // afterwards.
        tap(row(settings, "mapScale"))
        // Markers reach MarkerDrawer asynchronously, so this waits until the inserted one has been
        // drawn.
        waitFor { MarkerDrawer.markers.isNotEmpty() }

        // Moving the camera again makes the screen redraw its readouts with the new settings in
        // force.
        map.moveCamera(CameraUpdateFactory.newLatLng(target))
        idle()
        // With coordinateFormat "utm", the readout equals AppUtils' UTM text for the target.
        assertEquals(AppUtils.formatLatLng(target, "utm"), binding.tvMgrs.text.toString())
        assertTrue(binding.tvDistance.text.toString(), binding.tvDistance.text.endsWith(" km"))
        // compassUnit "6000" swaps the compass image to ic_compass_soviet.
        assertEquals(R.drawable.ic_compass_soviet, shadowOf(binding.imgCompass.drawable).createdFromResId)
        // Size 19 of 25: (25 - 19) dp of padding.
        assertEquals(DimenUtils.dpToPx(6), binding.imgCrosshair.paddingLeft)
        assertEquals(View.INVISIBLE, binding.scaleView.visibility)
        // A size-5 pin is 45 dp tall: a tap 40 dp above its point is on it (the default 33 dp is not).
        val at = map.projection.toScreenLocation(target)
        // Converts 40 dp to pixels with the screen density, then turns that screen point back into
        // a map position to tap.
        tapMap(map.projection.fromScreenLocation(Point(at.x, at.y - (40 * density).toInt())))
        // The info window is open only if the tap landed on the enlarged pin.
        assertTrue(MarkerDrawer.markers.single().isInfoWindowShown)
    }

    @Test
    fun aboutShowsTheAppNameAndVersion() {
        tap(row(openSettings(), "about"))
        // The "about" row opens a dialog whose message is the app name followed by its version.
        assertEquals("MGRS UTM Map 1.0", latestDialog().find<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun backAtTheRootAsksToExitAndOnceForARating() {
        // The first back press at the root shows the rating prompt, not the exit one.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val rating = latestDialog()
        val bar = rating.find<ViewGroup>(R.id.flDialogContent).getChildAt(0) as RatingBar
        // Tapping 2 px from the bar's right end gives the highest rating.
        tap(bar, bar.width - 2f, bar.height / 2f)
        tap(rating.find(R.id.btnDialogPositive))
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // Confirming that rating starts an ACTION_VIEW intent to the app's store page.
        assertEquals("http://market.android.com/details?id=com.drabelor.mgrsutmmappro", store.dataString)
        // After the rating dialog closes, the exit prompt is the one dialog still showing.
        val exit = ShadowDialog.getShownDialogs().single { it.isShowing }
        assertEquals(activity.getString(R.string.want_exit), exit.find<TextView>(R.id.tvDialogTitle).text)
        tap(exit.find(R.id.btnDialogPositive))
        // Confirming the exit prompt finishes the activity.
        assertTrue(activity.isFinishing)

        // After a restart, back goes straight to the exit prompt, so the rating is asked only
        // once.
        restart()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(activity.getString(R.string.want_exit), latestDialog().find<TextView>(R.id.tvDialogTitle).text)
    }
}

/** The consent asked at the first start. */
@RunWith(RobolectricTestRunner::class)
class ConsentTest : AppDriver() {
    /**
     * Starts the app as at its very first start, with no consent given.
     */
    override val consent = false

    @Test
    fun firstStartAsksForConsentAndAcceptingOpensTheMapForGood() {
        val dialog = latestDialog()
        assertTrue(dialog.isShowing)
        // Until consent is given, no map fragment has been added.
        assertNull(activity.supportFragmentManager.findFragmentByTag("map_fragment"))
        tap(dialog.find(R.id.btnDialogPositive))
        assertFalse(dialog.isShowing)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("map_fragment"))
        restart()
        // After a restart the consent dialog stays closed and the map fragment is added, so
        // acceptance outlives the restart.
        assertFalse(latestDialog().isShowing)
        assertTrue(fragment.isAdded)
    }

    @Test
    fun thePrivacyTextOpensItsPageAndDecliningClosesTheApp() {
        val dialog = latestDialog()
        tap(dialog.find(R.id.tvPriPol))
        // The privacy text opens a second dialog holding a WebView, and the test checks which URL
        // it loaded.
        val page = latestDialog().find<ViewGroup>(R.id.flDialogContent).getChildAt(0) as WebView
        assertEquals("https://privacy.example/mgrs-privacyterms", shadowOf(page).lastLoadedUrl)
        // Declining in the consent dialog finishes the activity.
        tap(dialog.find(R.id.btnDialogNegative))
        assertTrue(activity.isFinishing)
    }
}
