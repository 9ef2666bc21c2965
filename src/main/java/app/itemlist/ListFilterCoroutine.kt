/*
 * Refreshes the current pager page so it shows only items whose titles contain the filter text,
 * ignoring case. Pages 0 to 3 hold markers, polylines, polygons and circles.
 */
package app.itemlist

import app.database.LayerRegistry
import java.util.stream.Collectors

internal suspend fun listFilterCoroutine(owner: ListFragment, filterText: String) {

	when (owner.binding.pager.currentItem) {
		0 -> owner.showMarkers(
			owner.loadMarkers().stream().filter { item -> item.title.contains(filterText, true) }
				.collect(Collectors.toList()))
		
		1 -> owner.showPolylines(
			owner.loadPolylines().stream().filter { item -> item.title.contains(filterText, true) }
				.collect(Collectors.toList()))
		
		2 -> owner.showPolygons(
			owner.loadPolygons().stream().filter { item -> item.title.contains(filterText, true) }
				.collect(Collectors.toList()))
		
		3 -> owner.showCircles(
			owner.loadCircles().stream().filter { item -> item.title.contains(filterText, true) }
				.collect(Collectors.toList()))
		
		// The layers page ignores the filter and shows every registered layer name.
		4 -> owner.showLayers(LayerRegistry.layerNames)
	}
}
