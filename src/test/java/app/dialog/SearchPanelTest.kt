/*
 * Tests of the map screen's search panel, go-to-target dialog and point information: text is typed
 * into fields, a button or the keyboard's search action fires, and the camera target is compared
 * with what AppUtils.formatLatLng or SphericalUtil.computeOffset give for the same input. Geocoder
 * lookups go to HostGeocoder, whose shared answer list is emptied before each test, so an address
 * search finds nothing unless a test fills it.
 */
package app.dialog

import android.location.Address
import android.location.Geocoder
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import app.geo.AppUtils
import com.drabelor.mgrsutmmappro.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testutil.AppDriver

/** The search panel, the go-to-target dialog and the point information, from the map screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SearchPanelTest.HostGeocoder::class])
class SearchPanelTest : AppDriver() {
    /** The host's geocoder: its blocking lookups (which Robolectric's own shadow leaves out) give [answer]. */
    @Implements(Geocoder::class)
    class HostGeocoder {
        /**
         * Both overloads ignore the query and any bounding box and return at most max entries of
         * answer, none while it is empty.
         */
        @Implementation
        fun getFromLocationName(name: String, max: Int): List<Address> = answer.take(max)

        @Implementation
        fun getFromLocationName(name: String, max: Int, s: Double, w: Double, n: Double, e: Double): List<Address> = answer.take(max)

        companion object {
            // Living in the companion, the list is shared by every shadow instance and carries
            // over between tests, hence the reset in noAddressIsKnown.
            var answer = listOf<Address>()
        }
    }

    @Before
    fun noAddressIsKnown() {
        HostGeocoder.answer = listOf()
    }

    /**
     * The tests select spinner position i for keys[i], which relies on the spinner and this array
     * being in one order.
     */
    private val keys get() = activity.resources.getStringArray(R.array.coordinateFormats_val)

    /**
     * A tolerance of 1e-4 degrees is about 11 m of latitude; what names the failing case in the
     * message.
     */
    private fun assertCameraAt(expected: LatLng, what: String = "") {
        assertEquals(what, expected.latitude, map.cameraPosition.target.latitude, 1e-4)
        assertEquals(what, expected.longitude, map.cameraPosition.target.longitude, 1e-4)
    }

    @Test
    fun aPointTypedInEachFormatIsWhereTheCameraGoes() {
        // The four points cover every sign combination of latitude and longitude.
        val points = listOf(LatLng(-22.9068, -43.1729), LatLng(48.8566, 2.3522), LatLng(-33.8688, 151.2093), LatLng(40.7128, -74.006))
        val inGrid = mapOf("sk42" to LatLng(55.75, 37.62), "bng" to LatLng(56.797, -5.0025), "igr" to LatLng(53.348, -6.259))
        // Pinning the count to 13 makes a change in the format list fail here instead of silently
        // changing what the loop covers.
        assertEquals(13, keys.size)
        keys.forEachIndexed { i, key ->
            val point = inGrid[key] ?: points[i % points.size]
            val panel = openSearch()
            panel.spinnerType.setSelection(i)
            // A round trip: the text formatLatLng writes for a format must be read back by the
            // panel to the same point.
            panel.etFirst.setText(AppUtils.formatLatLng(point, key))
            tap(panel.btnFirst)
            assertCameraAt(point, key)
        }
        val panel = openSearch()
        panel.etFirst.setText("north of here")
        tap(panel.btnFirst)
        assertEquals("Format Error !", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun utmTypedFarFromItsZonesMeridianLandsWherePROJPutsIt() {
        // PROJ's inverse of each text, 2.7° and 2.2° from the central meridian: the series' error grows there.
        val utm = keys.indexOf("utm")
        // Success here is a distance under 1 m from PROJ's point rather than the degree tolerance
        // of assertCameraAt.
        mapOf("33 T 290000 5000000" to LatLng(45.1222527976, 12.3298554666), "23 K 270000 7465000" to LatLng(-22.9072057217, -47.2423749648))
            .forEach { (text, proj) ->
                val panel = openSearch()
                panel.spinnerType.setSelection(utm)
                panel.etFirst.setText(text)
                tap(panel.btnFirst)
                assertTrue(text, SphericalUtil.computeDistanceBetween(proj, map.cameraPosition.target) < 1.0)
            }
    }

    @Test
    fun theCameraMovesByATypedDistanceAndBearing() {
        val start = map.cameraPosition.target
        val panel = openSearch()
        panel.etSecond.setText("1500")
        panel.etThird.setText("90")
        tap(panel.btnSecond)
        // 1500 m at bearing 90° lies due east of the target read before the panel opened.
        assertCameraAt(SphericalUtil.computeOffset(start, 1500.0, 90.0))
    }

    @Test
    fun anAddressSearchGoesWhereTheGeocoderAnswers() {
        val panel = openSearch()
        panel.etFourth.setText("Nowhere Lane 99")
        tap(panel.btnThird)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.address_not_found), ShadowToast.getTextOfLatestToast())
        val tower = Address(Locale.US).apply { latitude = 48.8584; longitude = 2.2945; setAddressLine(0, "Eiffel Tower") }
        HostGeocoder.answer = listOf(tower)
        panel.etFourth.setText("Eiffel Tower")
        tap(panel.btnThird)
        // Reaching zoom 17 marks the move to the answered address as done.
        waitFor { map.cameraPosition.zoom == 17f }
        assertCameraAt(LatLng(48.8584, 2.2945))
    }

    @Test
    fun theKeyboardSearchKeyDoesWhatItsButtonDoes() {
        var panel = openSearch()
        panel.etFirst.setText(AppUtils.formatLatLng(LatLng(10.0, -20.0), keys[0]))
        panel.etFirst.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The search action on a field must do what its button does.
        idle()
        assertCameraAt(LatLng(10.0, -20.0))
        panel = openSearch()
        panel.etSecond.setText("2000")
        panel.etThird.setText("180")
        panel.etThird.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
        // The expected point starts from (10, -20), so this step relies on the first having moved
        // the camera there; 2000 m at 180° is due south.
        assertCameraAt(SphericalUtil.computeOffset(LatLng(10.0, -20.0), 2000.0, 180.0))
        panel = openSearch()
        panel.etFourth.setText("Nowhere Lane 99")
        panel.etFourth.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.address_not_found), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theGoToTargetDialogMovesByDistanceAndAngle() {
        tap(fragment.binding.btnMarker)
        passTime(200)
        // The target button sits in the edit panel that the marker tool opens.
        tap(fragment.binding.incEdit.btnTarget)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.target_sum), dialog.findViewById<TextView>(R.id.tvDialogMessage)!!.text.toString())
        val start = map.cameraPosition.target
        dialog.findViewById<EditText>(R.id.etTargetDist)!!.setText("500")
        dialog.findViewById<EditText>(R.id.etTargetAngle)!!.setText("225")
        tap(dialog.findViewById(R.id.btnTargetGo)!!)
        assertCameraAt(SphericalUtil.computeOffset(start, 500.0, 225.0))
        // Go moves the camera 500 m at 225°, south-west, and closes the dialog.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun pointInformationShowsTheCrosshairPointInTheChosenFormat() {
        val point = LatLng(51.5007, -0.1246)
        map.moveCamera(CameraUpdateFactory.newLatLng(point))
        idle()
        fragment.binding.tvMgrs.performLongClick()
        idle()
        // requireView fails the test if the fragment tagged PointInfoFragment has no view after
        // the long click.
        val info = activity.supportFragmentManager.findFragmentByTag("PointInfoFragment")!!.requireView()
        info.findViewById<Spinner>(R.id.spinnerFormat)!!.setSelection(keys.indexOf("bng"))
        idle()
        // The info must show the point the camera was moved to, written in the picked format
        // exactly as formatLatLng writes it.
        assertEquals(AppUtils.formatLatLng(point, "bng"), info.findViewById<TextView>(R.id.tvPointWgs84)!!.text.toString())
    }
}
