package app.mapoverlay

import android.os.Looper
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
        shadowOf(Looper.getMainLooper()).idle()
        val markers = MarkerWindowController(map)
        val polygons = PolygonController(map)
        shadowOf(Looper.getMainLooper()).idle()

        val heard = mutableListOf<String>()
        val pins = markers.MarkerEntry()
        pins.clickListener = GoogleMap.OnMarkerClickListener { heard += "click " + it.title; true }
        pins.infoWindowClickListener = GoogleMap.OnInfoWindowClickListener { heard += "info " + it.title }
        pins.dragListener = object : GoogleMap.OnMarkerDragListener {
            override fun onMarkerDragStart(marker: Marker) { heard += "start" }
            override fun onMarkerDrag(marker: Marker) { heard += "drag" }
            override fun onMarkerDragEnd(marker: Marker) { heard += "end" }
        }
        val others = markers.MarkerEntry()
        val pin = map.addMarker(MarkerOptions().position(LatLng(1.0, 2.0)).title("Hut"))!!
        val other = map.addMarker(MarkerOptions().position(LatLng(3.0, 4.0)).title("Gate"))!!
        pins.addItem(pin)
        others.addItem(other)
        val areas = polygons.PolygonItems()
        areas.clickListener = GoogleMap.OnPolygonClickListener { heard += "area" }
        val area = map.addPolygon(PolygonOptions().addAll(listOf(LatLng(0.0, 0.0), LatLng(0.0, 1.0), LatLng(1.0, 1.0))))
        areas.addItem(area)

        // What the map reports for the user's taps and drags.
        assertTrue(markers.onMarkerClick(pin))
        assertFalse(markers.onMarkerClick(other))
        markers.onInfoWindowClick(pin)
        markers.onMarkerDragStart(pin)
        markers.onMarkerDrag(pin)
        markers.onMarkerDragEnd(pin)
        polygons.onPolygonClick(area)
        assertEquals(listOf("click Hut", "info Hut", "start", "drag", "end", "area"), heard)

        pin.showInfoWindow()
        assertTrue(pins.removeItem(pin))
        assertFalse(pin.isInfoWindowShown)
        assertFalse(markers.onMarkerClick(pin))
        assertFalse(others.removeItem(pin))
        assertEquals(6, heard.size)
    }
}
