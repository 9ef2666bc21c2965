/*
 * Tests how the marker and overlay delegate proxies turn calls into binder transactions and read
 * the replies. Remote stores each call's arguments by transaction code and replies to code n with
 * what code n - 1 last carried, so a getter returns what its setter sent. The second test uses a
 * binder that dispatches each code to a LocalMarker, and then checks both the marker's fields and
 * what the proxy reads back.
 */
package maps.model.delegate

import android.os.Binder
import android.os.Parcel
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MarkerDelegateProxyTest {
    /** A marker where it lives, in the map's process. */
    private class LocalMarker : MarkerDelegateStub() {
        /**
         * These fields record what the binder's calls set, so the second test can check that each
         * proxied call reached the marker.
         */
        var pos: LatLng? = null
        var name: String? = null
        var anchor = 0f
        var shown = false
        override fun destroy() {}
        override fun getIcon(): IObjectWrapper? = null
        override fun getIndex() = 0
        override fun getPosition() = pos
        override fun getSnippet(): String? = null
        override fun getTitle() = name
        override fun hideInfoWindow() { shown = false }
        override fun isInfoWindowShown() = shown
        override fun isSameMarker(marker: MarkerDelegate?) = marker === this
        override fun setAlpha(alpha: Float) {}
        override fun setAnchorV(anchorV: Float) { anchor = anchorV }
        override fun setDefaultInfoAnchor() {}
        override fun setIcon(icon: IObjectWrapper?) {}
        override fun setInfoWindowAdapter(funcCallback: IObjectWrapper?) {}
        override fun setPosition(latlng: LatLng?) { pos = latlng }
        override fun setSnippet(snippet: String?) {}
        override fun setTitle(title: String?) { name = title }
        override fun setVisible(visible: Boolean) {}
        override fun showInfoWindow() { shown = true }
    }

    /**
     * This single marker is shared by the binder below and the assertions, so anything the binder
     * changes is visible to the test.
     */
    private val marker = LocalMarker()

    /** The map's side of the binder: reads each call the proxy sends and answers it from the marker. */
    private val remote = object : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            // Throws if the proxy wrote a different interface token, which would fail the test.
            data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate")
            // The no-exception header is written first, ahead of any result that a case below
            // adds.
            reply!!.writeNoException()
            when (code) {
                3 -> marker.setPosition(ParcelHelper.readParcelable(data, LatLng.CREATOR) as LatLng)
                4 -> ParcelHelper.writeParcelable(reply, marker.position)
                5 -> marker.setTitle(data.readString())
                11 -> marker.showInfoWindow()
                // Booleans travel as ints: 1 for true, 0 for false.
                13 -> reply.writeInt(if (marker.isInfoWindowShown) 1 else 0)
                // The local marker is itself a binder, so within one process the strong binder
                // read back is the same object and the identity check holds.
                16 -> reply.writeInt(if (data.readStrongBinder() === marker) 1 else 0)
                // This code carries two floats, and the first must be 0.5; setAnchorV(0.25f)
                // therefore arrives as 0.5 then 0.25, leaving anchor at 0.25.
                19 -> { assertEquals(0.5f, data.readFloat()); marker.setAnchorV(data.readFloat()) }
                else -> return false
            }
            return true
        }
    }

    /**
     * A remote delegate laid out as the Maps service's interfaces are: each getter's code follows its
     * setter's, so code n + 1 answers with what code n last carried.
     */
    private class Remote(private val descriptor: String) : Binder() {
        /**
         * The arguments of the last call seen for each code, copied out of the incoming parcel.
         */
        val sent = mutableMapOf<Int, Parcel>()

        /**
         * Rewinds first, so every read starts at the call's first argument however often it is
         * repeated.
         */
        fun read(code: Int): Parcel = sent.getValue(code).apply { setDataPosition(0) }

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            data.enforceInterface(descriptor)
            // Copies only what follows the interface token that enforceInterface consumed, so the
            // stored parcel holds the arguments alone.
            sent[code] = Parcel.obtain().apply { appendFrom(data, data.dataPosition(), data.dataAvail()) }
            reply!!.writeNoException()
            // With nothing stored at code n - 1, the reply holds only the header; seeding sent, as
            // at codes 5 and 13 below, lets a getter answer without its setter.
            sent[code - 1]?.let { reply.appendFrom(it, 0, it.dataSize()) }
            return true
        }
    }

    @Test
    fun eachProxySendsTheCodeOfTheCallItIsNamedFor() {
        val internal = "com.google.android.gms.maps.model.internal."
        val markerRemote = Remote(internal + "IMarkerDelegate")
        MarkerDelegateProxy(markerRemote).run {
            setTitle("Hut")
            setSnippet("2 km")
            setAlpha(0.4f)
            assertEquals("Hut", title)
            assertEquals("2 km", snippet)
        }
        // setAlpha travels on code 25 as one float.
        assertEquals(0.4f, markerRemote.read(25).readFloat())

        val polygonRemote = Remote(internal + "IPolygonDelegate")
        val holes = arrayListOf(arrayListOf(LatLng(1.0, 1.0), LatLng(1.0, 2.0), LatLng(2.0, 1.0)))
        // Seeds code 5, so the holes getter on the next code returns this list.
        polygonRemote.sent[5] = Parcel.obtain().apply { writeList(holes) }
        PolygonDelegateProxy(polygonRemote).run {
            setStrokeColor(0x7f00ff00)
            setGeodesic(true)
            assertEquals(0x7f00ff00, strokeColor)
            assertEquals(holes, this.holes)
        }
        // setGeodesic(true) for a polygon travels on code 17 as the int 1.
        assertEquals(1, polygonRemote.read(17).readInt())

        val polylineRemote = Remote(internal + "IPolylineDelegate")
        PolylineDelegateProxy(polylineRemote).run {
            setColor(0x7fff0000)
            setGeodesic(true)
            setClickable(false)
            assertEquals(0x7fff0000, color)
        }
        assertEquals(1, polylineRemote.read(13).readInt())
        // For a polyline, setGeodesic(true) is on code 13 and setClickable(false) on code 17, sent
        // as 0.
        assertEquals(0, polylineRemote.read(17).readInt())

        CircleDelegateProxy(Remote(internal + "ICircleDelegate")).run {
            setStrokeColor(0x7f0000ff)
            setFillColor(0x3f0000ff)
            assertEquals(0x7f0000ff, strokeColor)
            assertEquals(0x3f0000ff, fillColor)
        }

        val tilesRemote = Remote(internal + "ITileOverlayDelegate")
        TileOverlayDelegateProxy(tilesRemote).run {
            setFadeIn(true)
            setTransparency(0.25f)
        }
        assertEquals(1, tilesRemote.read(10).readInt())
        assertEquals(0.25f, tilesRemote.read(12).readFloat())

        val groundRemote = Remote(internal + "IGroundOverlayDelegate")
        // Seeds code 13, so the zIndex getter on code 14 reads back 2.5.
        groundRemote.sent[13] = Parcel.obtain().apply { writeFloat(2.5f) }
        assertEquals(2.5f, GroundOverlayDelegateProxy(groundRemote).zIndex)
    }

    @Test
    fun theProxySendsEachCallToTheRemoteMarkerAndReadsItsAnswers() {
        // asInterface returns a local stub itself and wraps a bare binder in a proxy.
        assertSame(marker, MarkerDelegateStub.asInterface(marker))
        val proxy = MarkerDelegateStub.asInterface(remote)
        assertTrue(proxy is MarkerDelegateProxy)

        proxy.setPosition(LatLng(48.1, 11.6))
        proxy.setTitle("Hut")
        proxy.setAnchorV(0.25f)
        proxy.showInfoWindow()
        assertEquals(LatLng(48.1, 11.6), marker.pos)
        assertEquals("Hut", marker.name)
        assertEquals(0.25f, marker.anchor)
        assertEquals(LatLng(48.1, 11.6), proxy.position)
        assertTrue(proxy.isInfoWindowShown)
        // Sends the marker on code 16, where the binder compares it by identity.
        assertTrue(proxy.isSameMarker(marker))
    }
}
