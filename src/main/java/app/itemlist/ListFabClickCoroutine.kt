package app.itemlist

import app.database.LayerRegistry
import app.dialog.BaseDialog

internal suspend fun listFabClickCoroutine(layerName: String, fragment: ListFragment, dialog: BaseDialog) {
	LayerRegistry.insertLayer(layerName)
	// Shown after the insert so the new layer appears before the dialog closes; the layers page
	// is turned to, as the select-all and Apply buttons now work on the layers.
	fragment.showLayers(LayerRegistry.layerNames)
	fragment.binding.pager.currentItem = 4
	dialog.dismiss()
}
