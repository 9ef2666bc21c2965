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

    private val marker = LocalMarker()

    /** The map's side of the binder: reads each call the proxy sends and answers it from the marker. */
    private val remote = object : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate")
            reply!!.writeNoException()
            when (code) {
                3 -> marker.setPosition(ParcelHelper.readParcelable(data, LatLng.CREATOR) as LatLng)
                4 -> ParcelHelper.writeParcelable(reply, marker.position)
                5 -> marker.setTitle(data.readString())
                11 -> marker.showInfoWindow()
                13 -> reply.writeInt(if (marker.isInfoWindowShown) 1 else 0)
                16 -> reply.writeInt(if (data.readStrongBinder() === marker) 1 else 0)
                19 -> { assertEquals(0.5f, data.readFloat()); marker.setAnchorV(data.readFloat()) }
                else -> return false
            }
            return true
        }
    }

    @Test
    fun theProxySendsEachCallToTheRemoteMarkerAndReadsItsAnswers() {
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
        assertTrue(proxy.isSameMarker(marker))
    }
}
