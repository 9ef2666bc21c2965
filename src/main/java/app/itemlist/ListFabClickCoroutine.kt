package app.itemlist

import app.database.LayerRegistry
import app.dialog.BaseDialog

internal suspend fun listFabClickCoroutine(layerName: String, fragment: ListFragment, onComplete: BaseDialog) {
	LayerRegistry.insertLayer(layerName)
	// Shown after the insert so the new layer appears before the dialog closes.
	fragment.showLayers(LayerRegistry.layerNames)
	onComplete.dismiss()
}
