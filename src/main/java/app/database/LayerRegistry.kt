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
         * Holds only the default layer until an insert or delete reloads it from the database.
         */
        var layerNames: List<String> = listOf(DEFAULT_LAYER)

        suspend fun getLayerNames(): ArrayList<String> {
            val layers = App
                .getDatabase()
                .getLayerDao()
                .getAllLayers()
            return ArrayList(layers.map { it.layer })
        }

        suspend fun getAllCirclesByLayer(layer: String): List<CircleData> {
            val db = App
                .getDatabase()

            // The default layer also takes rows with a null or empty layer, filtered in memory
            // over all circles.
            return if (layer == Companion.DEFAULT_LAYER) {
                db
                    .getCircleDao()
                    .getAllCircles()
                    .filter { it.layer == Companion.DEFAULT_LAYER ||
                        it.layer.isNullOrEmpty()
                    }
            } else {
                db
                    .getCircleDao()
                    .getCirclesByLayer(layer)
            }
        }

        suspend fun getAllMarkersByLayer(layer: String): List<MarkerData> {
            val db = App
                .getDatabase()

            // As with circles, markers with a null or empty layer count as the default layer.
            return if (layer == Companion.DEFAULT_LAYER) {
                db
                    .getMarkerDao()
                    .getAllMarkers()
                    .filter { it.layer == Companion.DEFAULT_LAYER ||
                        it.layer.isNullOrEmpty()
                    }
            } else {
                db
                    .getMarkerDao()
                    .getMarkersByLayer(layer)
            }

        }

        suspend fun getAllPolygonsByLayer(layer: String): List<PolygonData> {
            val db = App
                .getDatabase()
            // As with circles, polygons with a null or empty layer count as the default layer.
            return if (layer == Companion.DEFAULT_LAYER) {
                db
                    .getPolygonDao()
                    .queryAll()
                    .filter { it.layer == Companion.DEFAULT_LAYER ||
                        it.layer.isNullOrEmpty()
                    }
            } else {
                db
                    .getPolygonDao()
                    .queryByLayer(layer)
            }

        }

        suspend fun getAllPolylinesByLayer(layer: String): List<PolylineData> {
            val db = App
                .getDatabase()
            // Same rule for polylines.
            return if (layer == Companion.DEFAULT_LAYER) {
                db
                    .getPolylineDao()
                    .queryAll()
                    .filter { it.layer == Companion.DEFAULT_LAYER ||
                        it.layer.isNullOrEmpty()
                    }
            } else {
                db
                    .getPolylineDao()
                    .queryByLayer(layer)
            }

        }

// Insert Layer
        suspend fun insertLayer(layerName: String) {
            App
                .getDatabase()
                .getLayerDao()
                .insertLayers(
                    LayerData(layer = layerName)
                )
            // Reload after the write so the cached names include the new layer.
            layerNames = getLayerNames()
        }


        suspend fun deleteLayer(layerName: String) {
            App
                .getDatabase()
                .getLayerDao()
                .deleteLayers(
                    LayerData(layer = layerName)
                )
            // Reload after the write so the cached names drop the deleted layer.
            layerNames = getLayerNames()
        }
    }

}
