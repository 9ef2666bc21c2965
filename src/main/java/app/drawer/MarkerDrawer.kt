package app.drawer

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.database.LayerRegistry
import app.common.AppState
import app.map.model.MarkerData
import app.mapui.MapFragment
import app.mapui.ToolbarClickListener
import app.settings.SettingsFragment
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.drabelor.mgrsutmmappro.MainActivity
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import location.MapEventListener

object MarkerDrawer {
    lateinit var frMap: MapFragment

    class MarkerEntry(var data: MarkerData, var marker: MarkerOptions)

    @JvmField
    var markers: ArrayList<Marker> = ArrayList()
    var entries: ArrayList<MarkerEntry> = ArrayList()

    @JvmField
    var pendingMarkers = ArrayList<Marker>()
    @JvmField
    var currentMarker: Marker? = null
    @JvmField
    var currentData= MarkerData()

    /**
     * Both parameters default to the values already in currentData, so passing only one keeps the
     * other unchanged.
     */
    @JvmStatic
    @JvmOverloads
    fun setMarkerIcon(activity: Activity, icName: String = currentData.markericon, color: Int = currentData.color) {
        frMap.binding.incEdit.btnColor.setColorFilter(color)
        frMap.binding.incEdit.btnIcon.setColorFilter(color);
        currentData.markericon =icName
        currentData.color = color
        MarkerIconLoader.loadIcon(activity, currentData, MapEventListener())


    }

    @JvmStatic
    fun initViews() {
        frMap.binding.incEdit.run {
            btnAdd.setOnClickListener(ToolbarClickListener(4))
            btnColor.setOnClickListener(ToolbarClickListener(5))
            btnIcon.setOnClickListener(ToolbarClickListener(6))

            AppState.activeTool = "marker"
            btnIcon.visibility = View.VISIBLE
            btnColor.visibility = View.VISIBLE
            btnColor.setColorFilter(currentData.color)
            etEditTitle.setText(currentData.title)
            etEditSnippet.setText(currentData.snippet)
            frMap.showEditor()
        }
    }

    @JvmStatic
    suspend fun reloadMarkers(activity: FragmentActivity) {
        // Markers already on the map are removed first, so a reload leaves exactly the chosen
        // layer's markers, with no stale ones and no duplicates.
        for (m in markers) m.remove()
        markers.clear()
        entries.clear()

        // The current layer is read once, so the layer in force when the reload starts
        // is the one loaded.
        val layerMarkers = LayerRegistry.getAllMarkersByLayer(SettingsFragment.Prefs.getCurrentLayer())
        drawMarkers(activity, layerMarkers)
    }

    @JvmStatic
    fun drawMarkers(host: Activity, layerMarkers: List<MarkerData>) {
        val activity = host as MainActivity

        // Marker options are built in parallel, then added to the map once all are ready
        activity.launch {
            layerMarkers.map { markerData ->
                async {

                    entries.add(MarkerEntry(markerData, markerData.toMarker(activity)))

                }
            }.awaitAll()

            entries.forEach { entry ->
                currentData= entry.data
                // Any entry whose marker has a null icon is rebuilt from its data here before it is
                // added to the map.
                if (entry.marker.icon==null){
                entry.marker = entry.data.toMarker(activity)
                }

                // When MapFragment.googleMap is null nothing is added and markers stays empty for that
                // entry.
                MapFragment.googleMap?.addMarker(entry.marker)?.let {


                    // The entry's data is handed to the new marker as its tag.
                    it.tag = entry.data
                    markers.add(it)

                }

                currentData= MarkerData()
                currentMarker = null

            }
        }

    }
}
