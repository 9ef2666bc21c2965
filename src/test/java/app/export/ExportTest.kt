/*
 * Runs the app under Robolectric with a KML sample already embedded, then drives both ways out of
 * the map: the export button for all stored items, and an info window's share button for one
 * marker. Each case fills the export dialog through export(). It then checks the result in one of
 * three ways: parsing the written file back with the app's KML parser, comparing the launched
 * intent, or reading the CSV lines. Output goes under App.baseFolder, in kml, kml/exported or
 * export.
 */
package app.export

import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.core.content.FileProvider
import app.drawer.PolygonDrawer
import app.filelist.LayersScreenTest
import app.kml.KmlLayerParser
import app.filelist.MapLayersFragment
import com.drabelor.App
import com.drabelor.mgrsutmmappro.R
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.data.kml.KmlLayer
import geo.LatLngUtils
import java.io.File
import java.io.InputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testutil.AppDriver

/** Export of the map's items (the export button) or of one item (its info window's share button). */
@RunWith(RobolectricTestRunner::class)
class ExportTest : AppDriver() {

    @Before
    fun embedSampleWhileOnline() {
        goOnline()
        // The sample holds a marker, a line and a polygon, so every test starts with those three
        // stored; the wait below ends once the polygon drawer holds a polygon.
        restart(Intent(Intent.ACTION_VIEW, Uri.fromFile(LayersScreenTest.sampleKml("trip"))))
        chooseMenuItem(optionsMenu, R.string.kml_embed)
        waitFor { PolygonDrawer.polygons.isNotEmpty() }
        // The new marker's drop animation.
        passTime(1600)
    }

    /**
     * Looks the view up in whichever dialog opened last; the non-null assertion makes an absent id
     * fail the test at that point.
     */
    private fun <T : View> dialogView(id: Int): T = ShadowDialog.getLatestDialog().findViewById(id)!!

    /** Types the file's name, sets the two checkboxes and confirms the export dialog. */
    private fun export(name: String, store: Boolean = true, share: Boolean = false) {
        dialogView<EditText>(R.id.etName).setText(name)
        // A checkbox is tapped only when its state differs from the wanted one, so the dialog's
        // defaults do not matter: with store = true and chcSave already ticked, nothing is tapped.
        if (dialogView<CheckBox>(R.id.chcSave).isChecked != store) tap(dialogView(R.id.chcSave))
        if (dialogView<CheckBox>(R.id.chcShare).isChecked != share) tap(dialogView(R.id.chcShare))
        tap(dialogView(R.id.btnDialogPositive))
    }

    /** The titles and points of the items a KML file reads back as. */
    private fun readBack(kml: InputStream): List<String> {
        val read = KmlLayerParser(KmlLayer(map, kml, activity).apply { addLayerToMap() })
        // Each entry is a title followed by its coordinates: points first, then lines, then
        // polygons. Two lists compare equal only when both items and order match. Lines and
        // polygons keep their points encoded, so they are decoded here to LatLng lists.
        return read.points.map { it.title + it.latLng } +
            read.lines.map { it.title + LatLngUtils.decodePolyline(it.points) } +
            read.polygons.map { it.title + LatLngUtils.decodePolyline(it.points) }
    }

    @Test
    fun allItemsAreStoredInTheKmlFolderUnderTheTypedNameAndReadBack() {
        tap(fragment.binding.btnExport)
        export("tour")
        val stored = File(App.baseFolder, "kml/tour.kml")
        // A second copy of the sample, written afresh under another name, gives the three expected
        // entries: Peak, Ridge and Lake.
        val sample = readBack(LayersScreenTest.sampleKml("again").inputStream())
        assertEquals(3, sample.size)
        assertEquals(sample, readBack(stored.inputStream()))
        // The layers screen opens on its KML page.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("MapLayersFragment") as MapLayersFragment?)
    }

    @Test
    fun oneItemIsSharedFromItsInfoWindow() {
        // The tap lands 15 pixels above the marker's point on screen, on the marker image standing
        // over its anchor, and opens its info window.
        val peak = map.projection.toScreenLocation(LatLng(46.5, 8.0))
        tapMap(map.projection.fromScreenLocation(Point(peak.x, peak.y - 15)))
        tapInfoWindow(fragment.binding.mapWrapperLayout.infoWindow.findViewById(R.id.btnInfoWindowShare)!!)
        export("peak", store = false, share = true)
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        val file = File(App.baseFolder, "kml/exported/peak.kml")
        // The stream is the file provider's content URI for the exported file; that file holds the
        // one marker only.
        assertEquals(FileProvider.getUriForFile(activity, LayersScreenTest.AUTHORITY, file), sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertEquals(listOf("Peak" + LatLng(46.5, 8.0)), readBack(file.inputStream()))
    }

    @Test
    fun anItemsExportWhoseFolderCannotBeMadeSharesNothing() {
        // A file stands where the kml folder would be made.
        File(App.baseFolder, "kml").run { deleteRecursively(); writeText("") }
        val peak = map.projection.toScreenLocation(LatLng(46.5, 8.0))
        tapMap(map.projection.fromScreenLocation(Point(peak.x, peak.y - 15)))
        tapInfoWindow(fragment.binding.mapWrapperLayout.infoWindow.findViewById(R.id.btnInfoWindowShare)!!)
        export("peak", store = false, share = true)
        // The kml path is a plain file, so the kml/exported folder cannot be made; the test
        // expects no started activity and a closed dialog.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun theMarkersAreExportedAsCsv() {
        tap(fragment.binding.btnExport)
        // The radio button with the XLS id selects the CSV output.
        tap(dialogView(R.id.radioXLS))
        export("points")
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
        // Semicolon separators, a header row, then one row for Peak with an empty snippet; the
        // line and polygon are not written, only the marker.
        assertEquals(
            listOf("title;snippet;latitude;longitude", "Peak;;46.5;8.0"),
            File(App.baseFolder, "export/points.csv").readLines()
        )
    }
}
