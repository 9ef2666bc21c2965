package app.database

internal suspend fun dbInitializeCoroutine() {
	// Reload names before the check so the default layer is never inserted twice.
	LayerRegistry.layerNames = LayerRegistry.loadLayerNames()

	if (!LayerRegistry.layerNames.contains(LayerRegistry.defaultLayer)) {
		LayerRegistry.insertLayer(LayerRegistry.defaultLayer)
	}
}
