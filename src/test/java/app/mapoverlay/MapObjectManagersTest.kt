/*
 * A real SupportMapFragment gets MarkerWindowController and PolygonController attached, and
 * touches are dispatched to the map view the way a finger would send them. Markers and a polygon
 * go into separate collections. The test checks that each click, info-window click, drag and
 * polygon click reaches only the listener of the collection that holds the item, in the order the
 * touches occurred. It then removes a marker and checks that the marker no longer reports
 * anything.
 */
package app.mapoverlay

import android.graphics.Point
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapObjectManagersTest {
    @Test
    fun eventsOnAnItemReachTheListenerOfTheCollectionThatOwnsIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SupportMapFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        lateinit var map: GoogleMap
        fragment.getMapAsync { map = it }
        // Runs the getMapAsync callback so map is set before either controller is built. The
        // second idle runs whatever the controllers posted.
        shadowOf(Looper.getMainLooper()).idle()
        val markers = MarkerWindowController(map)
        val polygons = PolygonController(map)
        shadowOf(Looper.getMainLooper()).idle()

        val view = fragment.requireView()
        val density = activity.resources.displayMetrics.density
        val heard = mutableListOf<String>()
        val pins = markers.MarkerEntry()
        // This returns false, so the map goes on with its default handling and opens Hut's info
        // window.
        pins.clickListener = GoogleMap.OnMarkerClickListener { heard += "click " + it.title; false }
        pins.infoWindowClickListener = GoogleMap.OnInfoWindowClickListener { heard += "info " + it.title }
        pins.dragListener = object : GoogleMap.OnMarkerDragListener {
            override fun onMarkerDragStart(marker: Marker) { heard += "start" }
            override fun onMarkerDrag(marker: Marker) { heard += "drag" }
            override fun onMarkerDragEnd(marker: Marker) { heard += "end" }
        }
        val others = markers.MarkerEntry()
        // This returns true, which consumes the click, so Gate's info window stays closed.
        others.clickListener = GoogleMap.OnMarkerClickListener { heard += "other"; true }
        val pin = map.addMarker(MarkerOptions().position(LatLng(1.0, 2.0)).title("Hut").draggable(true))!!
        val other = map.addMarker(MarkerOptions().position(LatLng(-3.0, -4.0)).title("Gate"))!!
        pins.addItem(pin)
        others.addItem(other)
        val areas = polygons.PolygonItems()
        areas.clickListener = GoogleMap.OnPolygonClickListener { heard += "area" }
        // The touch at (-35, 135) falls inside this triangle. At latitude -35 the slanted edge
        // sits at longitude 100 + 5/30 × 40 ≈ 106.7, and 135 lies between that and 140.
        val area = map.addPolygon(PolygonOptions().clickable(true)
            .addAll(listOf(LatLng(-40.0, 100.0), LatLng(-40.0, 140.0), LatLng(-10.0, 140.0))))
        areas.addItem(area)

        // A pin's icon stands above its point: the user's finger goes to the icon's middle.
        fun icon(marker: Marker) = map.projection.toScreenLocation(marker.position).apply { y -= (21 * density).toInt() }
        // Sends DOWN, an optional MOVE after hold ms, and UP 10 ms after that. With hold at 1000
        // and a move, the touch becomes a long press that drags the marker.
        fun touch(at: Point, to: Point? = null, hold: Long = 50) {
            val time = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x.toFloat(), at.y.toFloat(), 0))
            if (to != null) view.dispatchTouchEvent(MotionEvent.obtain(time, time + hold, MotionEvent.ACTION_MOVE, to.x.toFloat(), to.y.toFloat(), 0))
            val end = to ?: at
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + hold + 10, MotionEvent.ACTION_UP, end.x.toFloat(), end.y.toFloat(), 0))
        }
        touch(icon(pin))
        assertTrue(pin.isInfoWindowShown)
        // Touching 30 dp above the icon hits the open info window, which gives "info Hut".
        touch(icon(pin).apply { y -= (30 * density).toInt() })
        touch(icon(other))
        assertFalse(other.isInfoWindowShown)
        touch(icon(pin), icon(pin).apply { x += 40 }, 1000)
        touch(map.projection.toScreenLocation(LatLng(-35.0, 135.0)))
        assertEquals(listOf("click Hut", "info Hut", "other", "start", "drag", "end", "area"), heard)

        // removeItem returns true and closes the info window. A touch on the same spot then
        // reaches no listener, so heard keeps its 7 entries. Gate's collection never held the pin,
        // so its removeItem returns false.
        assertTrue(pins.removeItem(pin))
        assertFalse(pin.isInfoWindowShown)
        touch(icon(pin))
        assertFalse(others.removeItem(pin))
        assertEquals(7, heard.size)
    }
}
