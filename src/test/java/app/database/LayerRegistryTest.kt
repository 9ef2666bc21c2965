/*
 * Tests for LayerRegistry under Robolectric: rows are written through the marker, polyline,
 * polygon and circle DAOs of App.db and read back through LayerRegistry's per-layer lists, and
 * layer names through insertLayer and deleteLayer. The layer "Main" is expected to collect items
 * whose layer is null or empty as well as those named "Main". After every test the database is
 * closed and the kept AppDatabase instance cleared.
 */
package app.database

import app.map.model.CircleData
import app.map.model.MarkerData
import app.map.model.PolygonData
import app.map.model.PolylineData
import com.drabelor.App
import com.drabelor.mgrsutmmappro.room.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayerRegistryTest {

    /**
     * Clearing INSTANCE after the close keeps the next test from finding the closed database still
     * kept there.
     */
    @After
    fun closeDatabase() {
        App.db.close()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun layersAreAddedListedAndDeleted() = runBlocking {
        LayerRegistry.insertLayer("Trails")
        assertTrue(LayerRegistry.layerNames.contains("Trails"))
        // The name must show up both through the property and through the explicit getter call,
        // right after insertLayer.
        assertTrue(LayerRegistry.getLayerNames().contains("Trails"))

        LayerRegistry.deleteLayer("Trails")
        assertFalse(LayerRegistry.layerNames.contains("Trails"))
        assertFalse(LayerRegistry.getLayerNames().contains("Trails"))
    }

    @Test
    fun markersAreInsertedUpdatedDeletedAndListedByLayer() = runBlocking {
        val dao = App.db.markerDao()
        // The four markers differ only in uuid, title and the last argument, the layer: "Main",
        // null, empty and "Trails".
        val inMain = MarkerData("m1", "Peak", "", "pin", "p", "", 1, 1L, "Main")
        val noLayer = MarkerData("m2", "Hut", "", "pin", "p", "", 1, 1L, null)
        val emptyLayer = MarkerData("m3", "Ford", "", "pin", "p", "", 1, 1L, "")
        val inTrails = MarkerData("m4", "Gate", "", "pin", "p", "", 1, 1L, "Trails")
        dao.insertMarkers(inMain, noLayer, emptyLayer, inTrails)

        // Compared as sets since no order is asserted; m2 and m3 count as "Main" though their
        // layer is null or empty.
        assertEquals(setOf("m1", "m2", "m3"), LayerRegistry.getAllMarkersByLayer("Main").map { it.uuid }.toSet())
        assertEquals(listOf("m4"), LayerRegistry.getAllMarkersByLayer("Trails").map { it.uuid })

        inTrails.title = "Gate 2"
        dao.updateMarkers(inTrails)
        // single() also shows that the update changed the row instead of adding a second one.
        assertEquals("Gate 2", LayerRegistry.getAllMarkersByLayer("Trails").single().title)

        dao.deleteMarkers(inMain, inTrails)
        // Only the null- and empty-layer markers stay in "Main" once m1 and m4 are deleted.
        assertEquals(setOf("m2", "m3"), LayerRegistry.getAllMarkersByLayer("Main").map { it.uuid }.toSet())
        assertTrue(LayerRegistry.getAllMarkersByLayer("Trails").isEmpty())
    }

    @Test
    fun shapesAreReplacedDeletedAndListedByLayer() = runBlocking {
        val db = App.db
        db.polylineDao().insertPolylines(
            PolylineData("l1", "Road", "", 1, "pts", "", 1L, null),
            PolylineData("l2", "Path", "", 1, "pts", "", 1L, "Trails")
        )
        db.polygonDao().insertPolygons(PolygonData("g1", "Field", "", 1, "pts", "", 1L, "Main"))
        db.circleDao().insertCircles(CircleData("c1", "Range", "", 1, "p", 50.0, "", 1L, "Trails"))

        // l1 has a null layer, yet it is listed under "Main".
        assertEquals(listOf("l1"), LayerRegistry.getAllPolylinesByLayer("Main").map { it.uuid })
        assertEquals(listOf("l2"), LayerRegistry.getAllPolylinesByLayer("Trails").map { it.uuid })
        assertEquals(listOf("g1"), LayerRegistry.getAllPolygonsByLayer("Main").map { it.uuid })
        assertEquals(50.0, LayerRegistry.getAllCirclesByLayer("Trails").single().radius, 0.0)
        assertTrue(LayerRegistry.getAllCirclesByLayer("Main").isEmpty())

        // Shapes are edited by inserting the same uuid again.
        db.circleDao().insertCircles(CircleData("c1", "Range", "", 1, "p", 75.0, "", 2L, "Trails"))
        // single() shows c1 was replaced: one row with radius 75, not two rows.
        assertEquals(75.0, LayerRegistry.getAllCirclesByLayer("Trails").single().radius, 0.0)

        // These objects share only the uuid with the stored rows, every other field being blank,
        // zero or null, and the rows are still expected to go.
        db.polylineDao().deletePolylines(PolylineData("l1", "", "", 0, "", "", 0L, null))
        db.polygonDao().deletePolygons(PolygonData("g1", "", "", 0, "", "", 0L, null))
        db.circleDao().deleteCircles(CircleData("c1", "", "", 0, "", 0.0, "", 0L, null))
        assertTrue(LayerRegistry.getAllPolylinesByLayer("Main").isEmpty())
        assertTrue(LayerRegistry.getAllPolygonsByLayer("Main").isEmpty())
        assertTrue(LayerRegistry.getAllCirclesByLayer("Trails").isEmpty())
    }
}
