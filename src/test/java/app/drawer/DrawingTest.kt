/*
 * Tests of the map screen's drawing tools as a user works them: aim moves the camera onto a point,
 * button taps add points and close tools, and results are checked on the drawers' shared state,
 * the measure text, the info window and the rows the DAOs return. Saves are waited for with
 * waitFor before the database is read.
 */
package app.drawer

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.settings.SettingsFragment
import com.drabelor.mgrsutmmappro.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import geo.LatLngUtils
import java.io.File
import openelevation.ElevationServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testutil.AppDriver
import units.UnitFormat

/** The drawing tools, the info window, photos and heights, from the map screen as its user works them. */
@RunWith(RobolectricTestRunner::class)
class DrawingTest : AppDriver() {
    /**
     * At 45° N, 0.004° of longitude is about 0.004 × 111320 m × 0.707 ≈ 315 m, so a to b is about
     * 315 m; c lies about 333 m north of their midpoint.
     */
    private val a = LatLng(45.0, 7.0)
    private val b = LatLng(45.0, 7.004)
    private val c = LatLng(45.003, 7.002)
    /**
     * At 45.001° N the triangle spans about 7.00067° to 7.00333° E, so 7.002 falls within it.
     */
    private val inside = LatLng(45.001, 7.002)
    private val screen get() = fragment.binding
    private val edit get() = fragment.binding.incEdit

    /**
     * Zoom 15 with no tilt or bearing; the camera target is the point the tools take.
     */
    private fun aim(at: LatLng) = map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(at, 15f, 0f, 0f)))

    /** Opens [tool], titles the item, adds a point at each of [points] and, if [close], closes (saves) it. */
    private fun draw(tool: View, vararg points: LatLng, title: String = "", close: Boolean = true) {
        tap(tool)
        passTime(200)
        edit.etEditTitle.setText(title)
        points.forEach { aim(it); tap(edit.btnAdd) }
        if (close) tap(tool)
    }

    /**
     * The !! makes a missing view fail the test at once.
     */
    private fun inWindow(id: Int) = screen.mapWrapperLayout.infoWindow.findViewById<View>(id)!!

    @Test
    fun polygonOfThreePointsIsSavedWithItsAreaAndComesBackAfterARestart() {
        draw(screen.btnPolygon, a, b, c, close = false)
        // With the tool still open, the measure text begins with the area formatted in the chosen
        // unit.
        assertTrue(screen.tvMeasure.text.startsWith(UnitFormat.formatAreaWithUnit(SphericalUtil.computeArea(listOf(a, b, c)))))
        // While the tool is open its dashed line runs from the last vertex to the crosshair; it goes with the tool.
        aim(inside)
        assertEquals(listOf(c, inside), PolygonDrawer.polygonOverlay!!.points)
        tap(screen.btnPolygon)
        assertNull(PolygonDrawer.polygonOverlay)
        waitFor { db { polygonDao().queryAll() }.isNotEmpty() }
        // The stored points are an encoded polyline whose ring repeats a at its end.
        assertEquals(listOf(a, b, c, a), LatLngUtils.decodePolyline(db { polygonDao().queryAll() }.single().points))
        restart()
        // After restart the polygon comes back from the database with the same closed ring.
        assertEquals(listOf(a, b, c, a), PolygonDrawer.polygons.single().points)
    }

    @Test
    fun circleTakesTheTypedRadiusAndPickedColourAndItsHandleDragsTheRadius() {
        aim(a)
        tap(screen.btnCircle)
        passTime(200)
        tap(edit.btnAdd)
        // Without a radius, the add only shows this toast.
        assertEquals(activity.getString(R.string.please_enter_radius), ShadowToast.getTextOfLatestToast())
        edit.etEditRadius.setText("250")
        tap(edit.btnAdd)
        val circle = CircleDrawer.currentCircle!!
        assertEquals(250.0, circle.radius, 0.0)
        tap(edit.btnColor)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 4, 4)
        assertEquals(0xFF1E88E5.toInt(), circle.fillColor)
        dragOnMap(CircleDrawer.radiusHandle!!.position, SphericalUtil.computeOffset(a, 400.0, 90.0))
        // Dragging the handle to 400 m east of the centre must set the radius to within 10 m of
        // that.
        assertEquals(400.0, circle.radius, 10.0)
        // The field shows the radius cut to an integer: 398.7 becomes "398".
        assertEquals(circle.radius.toInt().toString(), edit.etEditRadius.text.toString())
        tap(screen.btnCircle)
        waitFor { db { circleDao().getAllCircles() }.isNotEmpty() }
        assertEquals(circle.radius, db { circleDao().getAllCircles() }.single().radius, 0.0)
        assertTrue(circle in CircleDrawer.circles)
    }

    @Test
    fun aTappedItemShowsItsLabelAndInfoWindowToEditOrDeleteIt() {
        draw(screen.btnPolygon, a, b, c, title = "Field")
        waitFor { db { polygonDao().queryAll() }.isNotEmpty() }
        val polygon = PolygonDrawer.polygons.single()
        tapMap(inside)
        // Tapping inside the polygon puts its title on both the label marker and the info window.
        assertEquals("Field", screen.mapWrapperLayout.marker.title)
        assertEquals("Field", (inWindow(R.id.tvTitle) as TextView).text.toString())
        tapInfoWindow(inWindow(R.id.btnInfoWindowEdit))
        assertTrue(fragment.isPanelVisible)
        assertSame(polygon, PolygonDrawer.currentPolygon)
        assertEquals("Field", edit.etEditTitle.text.toString())
        tap(screen.btnPolygon)
        tapMap(inside)
        tapInfoWindow(inWindow(R.id.btnInfoWindowDelete))
        waitFor { PolygonDrawer.polygons.isEmpty() }
        assertTrue(PolygonDrawer.polygons.isEmpty())
        // Delete removes the polygon from the drawer's list and its row from the database.
        assertTrue(db { polygonDao().queryAll() }.isEmpty())
        // Nothing is left on the map there to label.
        val labels = MarkerDrawer.pendingMarkers.size
        tapMap(inside)
        // A tap on the emptied spot adds no pending label.
        assertEquals(labels, MarkerDrawer.pendingMarkers.size)
    }

    @Test
    fun aPickedPhotoIsKeptWithTheItemAndOpensInTheViewer() {
        aim(a)
        tap(screen.btnMarker)
        passTime(200)
        tap(edit.btnAdd)
        passTime(1600)
        // The picker hands back a document named photo.jpg.
        val uri = Uri.parse("content://picker/photo")
        // Each pick serves content at the same uri under the display name photo.jpg, answers the
        // ACTION_GET_CONTENT request with it and returns the path the marker then holds.
        fun pick(content: String): String {
            shadowOf(activity.contentResolver).registerInputStream(uri, content.byteInputStream())
            shadowOf(activity.contentResolver).setCursor(uri, RoboCursor().apply {
                setColumnNames(listOf(OpenableColumns.DISPLAY_NAME))
                setResults(arrayOf(arrayOf("photo.jpg")))
            })
            tap(edit.btnImagePick)
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
            idle()
            return MarkerDrawer.currentData.markerimage
        }
        val first = pick("first")
        val second = pick("second")
        // Two photos of one name are kept apart.
        assertEquals("first", File(first).readText())
        // Both picks carry the name photo.jpg, yet each path keeps its own bytes, so the second
        // did not overwrite the first.
        assertEquals("second", File(second).readText())
        tap(screen.btnMarker)
        waitFor { db { markerDao().getAllMarkers() }.isNotEmpty() }
        assertEquals(second, db { markerDao().getAllMarkers() }.single().markerimage)
        val pin = map.projection.toScreenLocation(a)
        // The tap lands 10 pixels above the marker's position on screen.
        tapMap(map.projection.fromScreenLocation(Point(pin.x, pin.y - 10)))
        val image = inWindow(R.id.imgInfowindow)
        assertEquals(View.VISIBLE, image.visibility)
        tapInfoWindow(image)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun theNearbyBalloonAndAPolylinesMeasureShowHeightsFromTheElevationService() {
        val server = ElevationServer()
        try {
            SettingsFragment.prefs!!.edit().putString("elevationUrl", server.url()).commit()
            // Heights are rounded and printed with grouping: 1234.6 becomes 1235 and, in an
            // English locale, "1,235".
            fun height(at: LatLng) = "%,.0f".format(Math.round(ElevationServer.height(at.latitude, at.longitude)).toDouble())
            aim(a)
            tap(screen.btnElevation)
            fun balloon() = shadowOf(activity.application).latestPopupWindow?.contentView
                ?.findViewById<TextView>(com.skydoves.balloon.R.id.balloon_text)?.text?.toString()
            waitFor { balloon() != null }
            assertEquals(height(a) + " m", balloon())
            draw(screen.btnPolyline, a, b, c)
            // Tapping the midpoint of a and b selects the polyline and opens its info window.
            tapMap(SphericalUtil.interpolate(a, b, 0.5))
            tapInfoWindow(inWindow(R.id.btnInfoWindowElevationChart))
            waitFor { screen.tvMeasure.text.contains("–") }
            val heights = listOf(a, b, c).sortedBy { ElevationServer.height(it.latitude, it.longitude) }
            // The measure must end with a line of the lowest and highest server heights among the
            // three vertices, joined by an en dash.
            assertTrue(screen.tvMeasure.text.toString(), screen.tvMeasure.text.endsWith("\n${height(heights.first())} – ${height(heights.last())} m"))
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop()
        }
    }
}
