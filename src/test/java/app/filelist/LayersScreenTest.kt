/*
 * Drives the map layers screen in Robolectric through its three tab pages: base maps at 0, KML at
 * 1 and MBTiles at 2. Each action is checked against the files on disk, the rows shown and the
 * map's camera. With native graphics, the test also reads the pixels the map draws. Helpers open
 * the screen, answer the document picker, confirm dialogs and run row menus. The companion writes
 * the KML sample and solid PNG tiles, which ExportTest uses too. A local HTTP server serves tiles
 * so the test can count the map's fetches.
 */
package app.filelist

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.drawer.MarkerDrawer
import app.drawer.PolygonDrawer
import app.drawer.PolylineDrawer
import com.drabelor.App
import com.drabelor.mgrsutmmappro.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import testutil.AppDriver

/** The map layers screen (base maps, KML files, MBTiles files), opened from the map's button. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LayersScreenTest : AppDriver() {

    /**
     * The tab row is the first child of tabBar; tapping the holder at the given position switches
     * the pager to that page, after 200 ms of looper time have passed.
     */
    private fun openLayers(page: Int = 0): MapLayersFragment {
        tap(fragment.binding.btnNavMaps)
        val layers = activity.supportFragmentManager.findFragmentByTag("MapLayersFragment") as MapLayersFragment
        passTime(200)
        val tabs = layers.binding.tabBar.getChildAt(0) as RecyclerView
        tap(tabs.findViewHolderForAdapterPosition(page)!!.itemView)
        return layers
    }


    /** Taps a row's menu button and the item of the popup menu it shows. */
    private fun rowMenu(row: View, title: Int) {
        tap(row.findViewById(R.id.btnPopMenu)!!)
        chooseMenuItem(ShadowPopupMenu.getLatestPopupMenu().menu, title)
    }

    /** The picker the app opened answers with [file], as the system's document picker would. */
    private fun pick(file: File) {
        // Takes the latest startActivityForResult request the app made and answers it with
        // RESULT_OK and a file URI. It then idles the main looper so the import finishes before
        // any assertion.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
    }

    /** The map's view drawn, as on screen: the renderer asks the tile overlays for their tiles. */
    private fun drawMap(): Bitmap {
        // Draws the map view into an ARGB bitmap of its own size; under the class's native
        // graphics mode the pixels are real, so tile colours can be read back.
        val view = fragment.childFragmentManager.findFragmentById(R.id.mapView)!!.requireView()
        return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    private fun dialogField(id: Int): EditText = ShadowDialog.getLatestDialog().findViewById(id)!!

    private fun confirm() = tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogPositive)!!)

    /** The camera shows the sample's items, zoomed in on them. */
    private fun assertCameraFitsSample() {
        val shown = map.projection.visibleRegion.latLngBounds
        // KML lists longitude before latitude, so the Ridge's ends 7.9,46.4 and 8.1,46.6 are these
        // two corners; both must be on screen, at a zoom above 8.
        assertTrue(shown.contains(LatLng(46.4, 7.9)) && shown.contains(LatLng(46.6, 8.1)))
        assertTrue(map.cameraPosition.zoom > 8)
    }

    /** The sample's items are stored in the current layer and drawn on the map. */
    private fun assertSampleEmbedded() {
        waitFor { PolygonDrawer.polygons.isNotEmpty() }
        assertEquals(listOf("Peak"), runBlocking { App.db.markerDao().getAllMarkers() }.map { it.title })
        assertEquals(listOf("Ridge"), runBlocking { App.db.polylineDao().queryAll() }.map { it.title })
        assertEquals(listOf("Lake"), runBlocking { App.db.polygonDao().queryAll() }.map { it.title })
        assertEquals(listOf("Peak"), MarkerDrawer.markers.map { it.title })
        assertEquals(1, PolylineDrawer.polylines.size)
        assertEquals(1, PolygonDrawer.polygons.size)
        // assertSampleShownOnly zoomed out to 2 before this, so the camera fits the sample here
        // only if embedding moved it again.
        assertCameraFitsSample()
    }

    /** The sample is on the map (its marker's info window opens on a tap) and nothing is stored. */
    private fun assertSampleShownOnly() {
        assertCameraFitsSample()
        // The map screen takes back its clicks from the KML layer a second later.
        passTime(1100)
        val peak = map.projection.toScreenLocation(LatLng(46.5, 8.0))
        // 15 pixels above the point hits the marker image, which stands over its anchor.
        tapMap(map.projection.fromScreenLocation(Point(peak.x, peak.y - 15)))
        assertEquals("Peak", fragment.binding.mapWrapperLayout.marker.title)
        // Showing only draws the KML layer; the stored marker table stays empty.
        assertTrue(runBlocking { App.db.markerDao().getAllMarkers() }.isEmpty())
        // The user looks elsewhere before embedding it.
        map.moveCamera(CameraUpdateFactory.zoomTo(2f))
    }

    @Test
    fun aChosenBaseMapRestylesTheMapAndIsKept() {
        val layers = openLayers()
        tap(row(layers.binding.rvMaps, 1))
        assertEquals(2, map.mapType)
        restart()
        assertEquals(2, map.mapType)
    }

    @Test
    fun aCustomTileUrlIsAddedItsTilesKeptClearedAndDeleted() {
        val asked = AtomicInteger()
        // The PNG is padded with zero bytes to 1 shl 20 = 1048576 bytes, so each cached tile adds
        // a whole megabyte to what the row's size text reports.
        val tile = png(Color.BLUE).copyOf(1 shl 20)
        // Port 0 lets the system choose a free port, read back below from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            asked.incrementAndGet()
            // Every request, whatever its path, is counted and answered with status 200 and the
            // same blue tile.
            exchange.sendResponseHeaders(200, tile.size.toLong())
            exchange.responseBody.use { it.write(tile) }
        }
        server.start()
        try {
            var layers = openLayers()
            tap(layers.binding.fab)
            confirm()
            // Confirming once still leaves a dialog up; its two fields then take the name and a
            // URL template with {z}, {x} and {y}.
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            dialogField(R.id.etDialogInput).setText("Local")
            dialogField(R.id.etDialogExtraInput).setText("http://127.0.0.1:${server.address.port}/{z}/{x}/{y}.png")
            confirm()
            // The new source is row 11, after the eleven built-in rows 0 to 10; deleting it later
            // brings the count back to 11.
            var custom = row(layers.binding.rvMaps, 11)
            assertEquals("Local", custom.text(R.id.name))
            tap(custom)
            drawMap()
            // With the custom map chosen, drawing asks the server for tiles; the second draw must
            // ask for none, so the first fetch's tiles are kept.
            val fetched = asked.get()
            assertTrue(fetched > 0)
            drawMap()
            assertEquals(fetched, asked.get())
            layers = openLayers()
            custom = row(layers.binding.rvMaps, 11)
            // The row is read again after reopening the screen; clear_data must bring its size to
            // 0 Mb while the row stays, and delete then removes the row.
            assertNotEquals("0 Mb", custom.text(R.id.size))
            rowMenu(custom, R.string.clear_data)
            custom = row(layers.binding.rvMaps, 11)
            assertEquals("0 Mb", custom.text(R.id.size))
            rowMenu(custom, R.string.delete)
            assertEquals(11, layers.binding.rvMaps.adapter!!.itemCount)
        } finally {
            // Stopping with delay 0 closes the server at once, also when an assertion has failed.
            server.stop(0)
        }
    }

    @Test
    fun aKmlFileIsImportedShownAndEmbedded() {
        var layers = openLayers(1)
        tap(layers.binding.fab)
        pick(sampleKml("trip"))
        // The picked file appears in the KML list under its own name.
        assertEquals("trip.kml", row(layers.binding.rvKml, 0).text(R.id.name))
        tap(row(layers.binding.rvKml, 0))
        // A tap on the row opens a popup menu with the show and embed items.
        chooseMenuItem(ShadowPopupMenu.getLatestPopupMenu().menu, R.string.show_temporarly)
        assertSampleShownOnly()
        layers = openLayers(1)
        tap(row(layers.binding.rvKml, 0))
        chooseMenuItem(ShadowPopupMenu.getLatestPopupMenu().menu, R.string.embed_my_layer)
        assertSampleEmbedded()
    }

    @Test
    fun aKmlFileIsRenamedSharedAndDeleted() {
        // Copied straight into the app's kml folder, the file is listed without going through the
        // picker.
        sampleKml("trip").copyTo(File(App.baseFolder, "kml/trip.kml"))
        val layers = openLayers(1)
        rowMenu(row(layers.binding.rvKml, 0), R.string.rename)
        dialogField(R.id.etDialogInput).setText("alps")
        confirm()
        val renamed = File(App.baseFolder, "kml/alps.kml")
        assertEquals("alps.kml", row(layers.binding.rvKml, 0).text(R.id.name))
        rowMenu(row(layers.binding.rvKml, 0), R.string.share)
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The shared URI is the file provider's URI for alps.kml, so the rename moved the file on
        // disk, not only the row's label.
        assertEquals(FileProvider.getUriForFile(activity, AUTHORITY, renamed), sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        rowMenu(row(layers.binding.rvKml, 0), R.string.delete)
        assertFalse(renamed.exists())
        assertEquals(0, layers.binding.rvKml.adapter!!.itemCount)
    }

    @Test
    fun openedWithAKmlFileItsMenuShowsOrEmbedsIt() {
        restart(Intent(Intent.ACTION_VIEW, Uri.fromFile(sampleKml("trip"))))
        chooseMenuItem(optionsMenu, R.string.kml_show)
        assertSampleShownOnly()
        // Embedding follows showing in the same session, with no restart between.
        chooseMenuItem(optionsMenu, R.string.kml_embed)
        assertSampleEmbedded()
    }

    @Test
    fun anMbtilesFileIsImportedShownRenamedAndDeleted() {
        // One red tile at zoom 2 (x 2, y 1; MBTiles counts rows from the south) and its bounds.
        val file = File(App.baseFolder, "picked/relief.mbtiles")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE metadata (name TEXT, value TEXT)")
            // Bounds read west, south, east, north. Stored row 2 at zoom 2 is counted from the
            // north as 2^2 − 1 − 2 = 1, and column 2 of four 90° columns spans longitudes 0 to 90.
            // On the Mercator tile grid, tile row 1 reaches from the equator to 66.51326° north.
            db.execSQL("INSERT INTO metadata VALUES ('bounds', '0,0,90,66.51326')")
            db.execSQL("CREATE TABLE tiles (zoom_level INTEGER, tile_column INTEGER, tile_row INTEGER, tile_data BLOB)")
            db.execSQL("INSERT INTO tiles VALUES (2, 2, 2, ?)", arrayOf(png(Color.RED)))
        }
        var layers = openLayers(2)
        tap(layers.binding.fab)
        pick(file)
        tap(row(layers.binding.rvMbtiles, 0))
        val shown = map.projection.visibleRegion.latLngBounds
        // Choosing the file moves the camera onto those bounds: points just inside two opposite
        // corners are visible.
        assertTrue(shown.contains(LatLng(1.0, 1.0)) && shown.contains(LatLng(66.0, 89.0)))
        val drawn = drawMap()
        // The centre pixel of the drawn map falls inside the red tile.
        assertEquals(Color.RED, drawn.getPixel(drawn.width / 2, drawn.height / 2))
        layers = openLayers(2)
        rowMenu(row(layers.binding.rvMbtiles, 0), R.string.rename)
        dialogField(R.id.etDialogInput).setText("hills")
        confirm()
        assertEquals("hills.mbtiles", row(layers.binding.rvMbtiles, 0).text(R.id.name))
        rowMenu(row(layers.binding.rvMbtiles, 0), R.string.delete)
        // The renamed file lives in the app's mbtiles folder, not in picked, and delete removes it
        // there.
        assertFalse(File(App.baseFolder, "mbtiles/hills.mbtiles").exists())
        assertEquals(0, layers.binding.rvMbtiles.adapter!!.itemCount)
    }

    companion object {
        /** A KML file with a marker, a line and a polygon, where a picker or another app hands it over. */
        fun sampleKml(name: String): File = File(App.baseFolder, "picked/$name.kml").apply {
            // Creates the picked folder if absent; writeText replaces any earlier file of the same
            // name.
            parentFile!!.mkdirs()
            // Coordinates are longitude first, and the polygon's ring repeats its first corner to
            // close.
            writeText(
                """<?xml version="1.0" encoding="UTF-8"?><kml xmlns="http://www.opengis.net/kml/2.2"><Document>
                <Placemark><name>Peak</name><Point><coordinates>8.0,46.5</coordinates></Point></Placemark>
                <Placemark><name>Ridge</name><LineString><coordinates>7.9,46.4 8.1,46.6</coordinates></LineString></Placemark>
                <Placemark><name>Lake</name><Polygon><outerBoundaryIs><LinearRing><coordinates>
                7.95,46.45 8.05,46.45 8.05,46.55 7.95,46.45</coordinates></LinearRing></outerBoundaryIs></Polygon></Placemark>
                </Document></kml>"""
            )
        }

        const val AUTHORITY = "com.example.mgrsutmmappro.fileprovider"

        /**
         * A 256 × 256 bitmap filled with one colour and compressed as PNG; PNG is lossless, so
         * every pixel keeps that colour.
         */
        fun png(color: Int): ByteArray = ByteArrayOutputStream().also {
            Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
    }
}
