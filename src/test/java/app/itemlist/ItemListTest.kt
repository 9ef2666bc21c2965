/*
 * Draws items with the map screen's own tools, then checks the list screen against what was
 * stored. The checks cover each page's names and measures, the filter, row taps, ticks and select
 * all, and the Apply menu's delete, export and route items. Layers are also added, switched and
 * deleted. Items are placed by centring the camera on a point and tapping add, and each step waits
 * on the stored counts before reading. Rows are read one at a time because the RecyclerView
 * recycles them. Row icons are checked for each item's stored colour.
 */
package app.itemlist

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.drawer.PolygonDrawer
import app.geo.AppUtils
import app.kml.KmlLayerParser
import app.map.model.PolygonData
import app.settings.SettingsFragment
import com.drabelor.App
import com.drabelor.mgrsutmmappro.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.google.maps.android.data.kml.KmlLayer
import geo.LatLngUtils
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import testutil.AppDriver

/** The item list (the map screen's list button) on items drawn with the map screen's tools. */
@RunWith(RobolectricTestRunner::class)
class ItemListTest : AppDriver() {
    /**
     * b lies 0.004° of longitude east of a, which at 45° is 0.004 × 111.32 km × cos 45° ≈ 315 m. c
     * lies 0.003° of latitude north of a, about 333 m, halfway between them in longitude.
     */
    private val a = LatLng(45.0, 7.0)
    private val b = LatLng(45.0, 7.004)
    private val c = LatLng(45.003, 7.002)
    /**
     * A getter, so each use reads the binding of the current fragment.
     */
    private val edit get() = fragment.binding.incEdit

    /** Opens [tool], titles the item, lets [setUp] set its options, adds a point at each of [points] and saves it. */
    private fun draw(tool: View, title: String, vararg points: LatLng, setUp: () -> Unit = {}) {
        tap(tool)
        passTime(200)
        edit.etEditTitle.setText(title)
        setUp()
        // The point added is the camera target, so the camera is centred on each point at zoom 15
        // before add is tapped; 1600 ms pass after each.
        points.forEach { map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(it, 15f, 0f, 0f))); tap(edit.btnAdd); passTime(1600) }
        tap(tool)
    }

    /** Markers named [names], each drawn with the marker tool a little north of the last. */
    private fun drawMarkers(vararg names: String) = names.forEachIndexed { i, name ->
        draw(fragment.binding.btnMarker, name, LatLng(45.0 + i / 1000.0, 7.0))
        // Names get latitudes 45.000, 45.001, 45.002 and so on, so the first lies exactly at a;
        // each must be stored before the next is drawn.
        waitFor { db { markerDao().getAllMarkers() }.size == i + 1 }
    }

    /** Turns to [page] with its tab; its list. */
    private fun page(list: ListFragment, page: Int): RecyclerView {
        tap((list.binding.tabBar.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)!!.itemView)
        // Page indices follow this list: 0 markers, 1 lines, 2 polygons, 3 circles, 4 layers.
        return with(list.binding) { listOf(rvMarkers, rvPolylines, rvPolygons, rvCircles, rvLayers)[page] }
            .also { rows -> waitFor { rows.adapter != null } }
    }

    private fun View.check() = findViewById<CheckBox>(R.id.check)!!
    /** The rows one by one, each scrolled to (and read) before the next: the list recycles them as it scrolls. */
    private fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).asSequence().map { row(list, it) }
    private fun rowOf(list: RecyclerView, name: String) = rows(list).first { it.text(R.id.name) == name }

    /** Each row's name and measure, with whether its icon shows the colour it is given. */
    private fun shown(list: RecyclerView, colours: Map<String, Int> = emptyMap()) = rows(list).map { row ->
        val icon = (row.findViewById<ImageView>(R.id.imgPreview)!!.drawable as? BitmapDrawable)?.bitmap
        // Each entry is the name, a space and the provider text, then " true" or " false" only for
        // names found in colours. The list is sorted, so the RecyclerView's order does not matter.
        row.text(R.id.name) + " " + row.text(R.id.provider) + (colours[row.text(R.id.name)]?.let { " " + (icon?.has(it) == true) } ?: "")
    }.sorted().toList()

    /** Whether a pixel shows [colour] (each channel within one step of rounding). */
    private fun Bitmap.has(colour: Int) = (0 until width).any { x ->
        (0 until height).any { y -> (0..24 step 8).all { Math.abs((getPixel(x, y) shr it and 255) - (colour shr it and 255)) <= 1 } }
    }

    private fun <T : View> dialogView(id: Int): T = ShadowDialog.getLatestDialog().findViewById(id)!!

    /** Taps Apply and the item titled [title] of the menu it shows. */
    private fun apply(list: ListFragment, title: String) {
        tap(list.binding.tvApply)
        chooseMenuItem(ShadowPopupMenu.getLatestPopupMenu().menu, title)
    }

    /**
     * Resolves the string resource, and the menu item is matched by that title.
     */
    private fun apply(list: ListFragment, title: Int) = apply(list, activity.getString(title))

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // draws the icons (a vector drawable decodes to no bitmap)
    fun thePagesListTheLayersItemsTheFilterNarrowsThemAndARowTapGoesToItsItem() {
        // Target gets the ic_target icon from the icon menu; the other items keep the tool's
        // default.
        draw(fragment.binding.btnMarker, "Target", a) {
            tap(edit.btnIcon)
            chooseMenuItem(ShadowPopupMenu.getLatestPopupMenu().menu, "ic_target")
        }
        draw(fragment.binding.btnMarker, "Camp", b)
        draw(fragment.binding.btnPolyline, "Road", a, b)
        draw(fragment.binding.btnPolygon, "Field", a, b, c)
        draw(fragment.binding.btnCircle, "Pond", c) { edit.etEditRadius.setText("100") }
        // Five items over the four types: two markers, one line, one polygon and one circle.
        waitFor { db { markerDao().getAllMarkers().size + polylineDao().queryAll().size + polygonDao().queryAll().size + circleDao().getAllCircles().size } == 5 }
        // Each title maps to the colour stored for it, which its row icon must show.
        val colours = db { markerDao().getAllMarkers().associate { it.title to it.color } + polylineDao().queryAll().associate { it.title to it.color } +
            polygonDao().queryAll().associate { it.title to it.color } + circleDao().getAllCircles().associate { it.title to it.color } }
        val list = openList()
        fun at(p: LatLng) = AppUtils.formatLatLng(p, "ddd")
        assertEquals(listOf("Camp ${at(b)} true", "Target ${at(a)} true"), shown(list.binding.rvMarkers, colours))
        // Marker rows hide their own menu button.
        assertEquals(View.GONE, row(list.binding.rvMarkers, 0).findViewById<View>(R.id.btnPopMenu)!!.visibility)
        assertEquals(listOf("Road ${AppUtils.formatLength(SphericalUtil.computeLength(listOf(a, b)))} true"), shown(page(list, 1), colours))
        assertEquals(listOf("Field ${AppUtils.formatArea(SphericalUtil.computeArea(listOf(a, b, c)))} true"), shown(page(list, 2), colours))
        assertEquals(listOf("Pond ${at(c)} true"), shown(page(list, 3), colours))
        val layers = page(list, 4)
        waitFor { row(layers, 0).text(R.id.provider).isNotEmpty() }
        // The one layer, Main, counts its items by type, each count followed by a space.
        assertEquals(listOf("Main Marker:2 Polyline:1 Polygon:1 Circle:1 "), shown(layers))
        val markers = page(list, 0)
        // Surrounding spaces and mixed case still match Target, and nothing else.
        list.binding.etFilter.setText(" tAR ")
        waitFor { markers.adapter!!.itemCount == 1 }
        assertEquals(listOf("Target ${at(a)}"), shown(markers))
        tap(row(markers, 0))
        // The row tap closes the list and centres the camera on the marker's point.
        assertNull(activity.supportFragmentManager.findFragmentByTag("ListFragment"))
        assertEquals(a, map.cameraPosition.target)
    }

    @Test
    fun theListClosedWhileItsFilterLoadsLeavesTheMapScreenRunning() {
        drawMarkers("A", "B")
        val list = openList()
        // What a device would end the app for: an exception no one catches on the main thread.
        val crashes = mutableListOf<Throwable>()
        // The main thread's handler is swapped for one collecting exceptions, and the old one is
        // restored in finally.
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // The title is typed and the list closed before the filter's query comes back.
            list.binding.etFilter.setText("A")
            list.binding.tvBack.performClick()
            // Forty idle passes let the filter's late result arrive after the list is gone.
            repeat(40) { idle() }
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), crashes)
        assertNull(activity.supportFragmentManager.findFragmentByTag("ListFragment"))
        // Reopened, the list shows both markers, unfiltered.
        assertEquals(2, openList().binding.rvMarkers.adapter!!.itemCount)
    }

    @Test
    fun rowTicksAndSelectAllChooseExactlyTheMarkersTheApplyMenuDeletes() {
        // Twelve markers make the list long enough to recycle rows while scrolling.
        val names = (1..12).map { "M$it" }
        drawMarkers(*names.toTypedArray())
        val list = openList()
        val rows = list.binding.rvMarkers
        val first = row(rows, 0).text(R.id.name)
        tap(row(rows, 0).check())
        // Scrolling recycles the rows: only the ticked item's row shows a tick, down and back.
        assertEquals(listOf(first), rows(rows).filter { it.check().isChecked }.map { it.text(R.id.name) }.toList())
        // This second pass starts again from row 0, so the list scrolls back up.
        assertEquals(listOf(first), rows(rows).filter { it.check().isChecked }.map { it.text(R.id.name) }.toList())
        apply(list, R.string.delete)
        waitFor { db { markerDao().getAllMarkers() }.size == 11 }
        assertEquals((names - first).sorted(), db { markerDao().getAllMarkers() }.map { it.title }.sorted())
        // Select all with one row already ticked, then untick that row: it alone stays.
        val kept = row(rows, 1).text(R.id.name)
        tap(row(rows, 1).check())
        // Select all ticks every row; unticking kept then leaves it alone, so the delete removes
        // the other ten.
        tap(list.binding.chSelectAll)
        tap(rowOf(rows, kept).check())
        apply(list, R.string.delete)
        // Waits for any deletion, then requires exactly kept to remain.
        waitFor { db { markerDao().getAllMarkers() }.size < 11 }
        assertEquals(listOf(kept), db { markerDao().getAllMarkers() }.map { it.title })
    }

    @Test
    fun theChosenMarkersAreExportedAsKmlAndCsvAndJoinedIntoARoute() {
        goOnline()
        drawMarkers("A", "B", "C")
        val list = openList()
        // A deleted marker is chosen no more.
        tap(rowOf(list.binding.rvMarkers, "B").check())
        apply(list, R.string.delete)
        waitFor { db { markerDao().getAllMarkers() }.size == 2 }
        // C is ticked before A; the CSV rows and the route follow that order.
        tap(rowOf(list.binding.rvMarkers, "C").check())
        tap(rowOf(list.binding.rvMarkers, "A").check())
        // The KML export item's title is the export_as text followed by (KML).
        apply(list, activity.getString(R.string.export_as) + "(KML)")
        dialogView<EditText>(R.id.etName).setText("chosen")
        tap(dialogView(R.id.btnDialogPositive))
        val kml = KmlLayerParser(KmlLayer(map, File(App.baseFolder, "kml/chosen.kml").inputStream(), activity).apply { addLayerToMap() })
        val at = db { markerDao().getAllMarkers() }.associate { it.title to it.latLng }
        assertEquals(listOf("A" + at["A"], "C" + at["C"]), kml.points.map { it.title + it.latLng }.sorted())
        apply(list, activity.getString(R.string.export_as) + "(CSV)")
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
        // A was drawn first at 45.0, 7.0 and C third at 45.002, 7.0; B, deleted, is left out.
        assertEquals(listOf("title;snippet;latitude;longitude", "C;;${at["C"]!!.latitude};7.0", "A;;45.0;7.0"), File(App.baseFolder, "export/markers.csv").readLines())
        apply(list, R.string.create_route)
        waitFor { db { polylineDao().queryAll() }.isNotEmpty() }
        // The route runs through the chosen markers in tick order: C, then A at point a.
        assertEquals(listOf(at["C"], a), LatLngUtils.decodePolyline(db { polylineDao().queryAll() }.single().points))
        // Creating the route closes the list.
        assertNull(activity.supportFragmentManager.findFragmentByTag("ListFragment"))
    }

    @Test
    fun aLayerIsAddedChosenAndDeletedWithItsItems() {
        // Titles of the polygons drawn on the map, read from their tags.
        fun shapes() = PolygonDrawer.polygons.map { (it.tag as PolygonData).title }
        draw(fragment.binding.btnPolygon, "Field", a, b, c)
        var list = openList()
        fun add(name: String) {
            page(list, 0)
            tap(list.binding.fab)
            dialogView<EditText>(R.id.etDialogInput).setText(name)
            tap(dialogView(R.id.btnDialogPositive))
            // A blank name leaves the dialog open, so there is no closing to wait for.
            if (name.isNotBlank()) waitFor { !ShadowDialog.getLatestDialog().isShowing }
        }
        add(" ")
        // The blank name was refused: the dialog stays until dismissed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
        // Enough layers for their rows to be recycled as the list scrolls.
        val names = (1..8).map { "Trip$it" }
        names.forEach { add(it) }
        // The layers page is shown, and Apply works on it.
        assertEquals(4, list.binding.pager.currentItem)
        var layers = list.binding.rvLayers
        assertEquals(listOf("Main") + names, rows(layers).map { it.text(R.id.name) }.toList())
        // Main has no tick box, so it cannot be chosen for deletion.
        assertEquals(View.GONE, row(layers, 0).check().visibility)
        tap(rowOf(layers, "Trip1"))
        // Choosing Trip1 makes it the current layer and clears Main's polygon from the map.
        waitFor { shapes().isEmpty() }
        assertEquals("Trip1", SettingsFragment.Prefs.getCurrentLayer())
        tap(list.binding.tvBack)
        // Lake is drawn while Trip1 is current, so it is stored in Trip1.
        draw(fragment.binding.btnPolygon, "Lake", b, c, LatLng(45.003, 7.006))
        waitFor { db { polygonDao().queryAll() }.size == 2 }
        list = openList()
        layers = page(list, 4)
        val trip = rowOf(layers, "Trip1")
        waitFor { trip.text(R.id.provider).isNotEmpty() }
        // Trip1's counts show only Lake's polygon.
        assertEquals("Polygon:1 ", trip.text(R.id.provider))
        tap(rowOf(layers, "Main"))
        // Choosing Main again brings back only Field.
        waitFor { shapes() == listOf("Field") }
        assertEquals(listOf("Field"), shapes())
        tap(rowOf(layers, "Trip1").check())
        apply(list, R.string.delete)
        // Deleting Trip1 leaves Main and Trip2 to Trip8, and takes Lake out of the stored polygons
        // with it.
        waitFor { layers.adapter!!.itemCount == names.size }
        assertEquals(listOf("Main") + names.drop(1), rows(layers).map { it.text(R.id.name) }.toList())
        assertEquals(listOf("Field"), db { polygonDao().queryAll() }.map { it.title })
    }
}
