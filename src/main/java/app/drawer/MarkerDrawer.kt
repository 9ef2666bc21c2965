package app.drawer

import a7.m_2
import a7.n_2
import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.database.LayerRegistry
import app.geo.AppUtils
import app.map.model.MarkerData
import app.mapui.MapFragment
import app.mapui.ToolbarClickListener
import app.settings.SettingsFragment
import com.drabelor.mgrsutmmappro.MainActivity
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import location.MapEventListener

object MarkerDrawer {
    lateinit var frMap: MapFragment

    class MarkerEntry(var data: MarkerData, var marker: n_2)

    var markers: ArrayList<m_2> = ArrayList()
    var entries: ArrayList<MarkerEntry> = ArrayList()

    var pendingMarkers = ArrayList<Any>()
    var currentMarker: m_2? = null
    var currentData= MarkerData()

    /**
     * Both parameters default to the values already in currentData, so passing only one keeps the
     * other unchanged.
     */
    fun setMarkerIcon(activity: Activity, icName: String = currentData.markericon, color: Int = currentData.color) {
        frMap.binding.content.iconButton.setColorFilter(color)
        frMap.binding.content.colorButton.setColorFilter(color);
        currentData.markericon =icName
        currentData.color = color
        MarkerIconLoader.getMarkerIcon(activity, currentData, MapEventListener())


    }

    fun initViews() {
        frMap.binding.content.run {
            toolButton.setOnClickListener(ToolbarClickListener(4))
            iconButton.setOnClickListener(ToolbarClickListener(5))
            colorButton.setOnClickListener(ToolbarClickListener(6))

            AppUtils.defaultText = "marker"
            colorButton.visibility = View.VISIBLE
            iconButton.visibility = View.VISIBLE
            iconButton.setColorFilter(currentData.color)
            titleEdit.setText(currentData.title)
            snippetEdit.setText(currentData.snippet)
            frMap.showEditor()
        }
    }

    suspend fun reloadMarkers(t: FragmentActivity) {
        // Markers already on the map are removed first, so a reload leaves exactly the chosen
        // layer's markers, with no stale ones and no duplicates.
        for (m in markers) m.e()
        markers.clear()
        entries.clear()

        val activity = t as MainActivity
        // SettingsFragment.currentLayer is read once, so the layer in force when the reload starts
        // is the one loaded.
        val layerMarkers = LayerRegistry.loadMarkers(SettingsFragment.currentLayer)

        // Marker options are built in parallel, then added to the map once all are ready
        activity.launch {
            layerMarkers.map { markerData ->
                async {

                    entries.add(MarkerEntry(markerData, (markerData).toMarker(activity)))

                }
            }.awaitAll()

            entries.forEach { entry ->
                currentData= entry.data
                // Any entry whose marker has a null t is rebuilt from its data here before it is
                // added to the map.
                if (entry.marker.t==null){
                entry.marker = entry.data.toMarker(activity)
                }

                // When MapFragment.map is null nothing is added and markers stays empty for that
                // entry.
                MapFragment.map?.a(entry.marker)?.let {


                    // The entry's data is handed to the new marker through i.
                    it.i(entry.data)
                    markers.add(it)

                }

                currentData= MarkerData()
                currentMarker = null

            }
        }

    }
}
