/*
 * Loads the layer names into the registry, then adds the default layer if it is missing.
 */
package app.database

internal suspend fun dbInitializeCoroutine() {
	LayerRegistry.layerNames = LayerRegistry.getLayerNames()

	if (!LayerRegistry.layerNames.contains(LayerRegistry.DEFAULT_LAYER)) {
		LayerRegistry.insertLayer(LayerRegistry.DEFAULT_LAYER)
	}
}
