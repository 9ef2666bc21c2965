/*
 * Reads and writes map layers and their shapes (circles, markers, polygons, polylines) through the
 * app-wide database's DAOs, all from suspend functions on the companion object. The default layer
 * "Main" also takes in shapes whose layer is null or empty, which it finds by loading a whole
 * table and filtering in memory. Any other layer goes straight to the DAO's by-layer query.
 * insertLayer and deleteLayer reload every name from the layer table after writing, so layerNames
 * follows the table after each change made through them.
 */
package app.database

import app.map.model.CircleData
import app.map.model.LayerData
import app.map.model.MarkerData
import app.map.model.PolygonData
import app.map.model.PolylineData
import com.drabelor.App

class LayerRegistry {
    companion object {
        const val DEFAULT_LAYER = "Main"
        /**
         * Holds only the default layer until insertLayer or deleteLayer runs; within this class
         * only those two calls replace it, each with a full reload.
         */
        var layerNames: List<String> = listOf(DEFAULT_LAYER)

        /**
         * Returns a new mutable list holding the name of each row in the layer table, in the order
         * the DAO returns them; it does not touch layerNames.
         */
        suspend fun getLayerNames(): ArrayList<String> {
            val layers = App
                .db
                .layerDao()
                .getAllLayers()
            return ArrayList(layers.map { it.layer })
        }

        suspend fun getAllCirclesByLayer(layer: String): List<CircleData> {
            val db = App
                .db

            // Rows with a null or empty layer count as Main, e.g. a circle saved with layer ""
            // shows up here and under no named layer; this branch reads the whole table, so its
            // cost grows with all circles, not just Main's.
            return if (layer == Companion.DEFAULT_LAYER) {
                db
                    .circleDao()
                    .getAllCircles()
                    .filter { it.layer == Companion.DEFAULT_LAYER ||
                        it.layer.isNullOrEmpty()
                    }
            } else {
                db
                    .circleDao()
                    .getCirclesByLayer(layer)
            }
        }

        suspend fun getAllMarkersByLayer(layer: String): List<MarkerData> {
            val db = App
                .db

            // Same split as for circles: Main also takes markers with a null or empty layer.
            return if (layer == Companion.DEFAULT_LAYER) {
                db
                    .markerDao()
                    .getAllMarkers()
                    .filter { it.layer == Companion.DEFAULT_LAYER ||
                        it.layer.isNullOrEmpty()
                    }
            } else {
                db
                    .markerDao()
                    .getMarkersByLayer(layer)
            }

        }

        suspend fun getAllPolygonsByLayer(layer: String): List<PolygonData> {
            val db = App
                .db
            // Polygons follow the same rule, with queryAll loading every row before the filter.
            return if (layer == Companion.DEFAULT_LAYER) {
                db
                    .polygonDao()
                    .queryAll()
                    .filter { it.layer == Companion.DEFAULT_LAYER ||
                        it.layer.isNullOrEmpty()
                    }
            } else {
                db
                    .polygonDao()
                    .queryByLayer(layer)
            }

        }

        suspend fun getAllPolylinesByLayer(layer: String): List<PolylineData> {
            val db = App
                .db
            return if (layer == Companion.DEFAULT_LAYER) {
                db
                    .polylineDao()
                    .queryAll()
                    .filter { it.layer == Companion.DEFAULT_LAYER ||
                        it.layer.isNullOrEmpty()
                    }
            } else {
                db
                    .polylineDao()
                    .queryByLayer(layer)
            }

        }

// Insert Layer
        suspend fun insertLayer(layerName: String) {
            App
                .db
                .layerDao()
                .insertLayers(
                    LayerData(layerName)
                )
            // Reloads from the table instead of appending layerName, so the cache matches whatever
            // rows the insert actually left.
            layerNames = getLayerNames()
        }


        /**
         * Builds a LayerData from the name alone; shapes still tagged with that layer are left
         * untouched here.
         */
        suspend fun deleteLayer(layerName: String) {
            App
                .db
                .layerDao()
                .deleteLayers(
                    LayerData(layerName)
                )
            layerNames = getLayerNames()
        }
    }

}
