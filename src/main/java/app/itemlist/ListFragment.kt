package app.itemlist

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.maps.model.LatLng
import com.drabelor.App
import com.drabelor.mgrsutmmappro.R
import com.drabelor.mgrsutmmappro.databinding.FragmentListBinding
import app.database.LayerRegistry
import app.drawer.MapCacheResetter
import app.drawer.MarkerDrawer
import app.drawer.PolygonDrawer
import app.drawer.PolylineDrawer
import app.map.model.CircleData
import app.map.model.MarkerData
import app.map.model.PolygonData
import app.map.model.PolylineData
import app.settings.SettingsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.coroutines.CoroutineContext

/**
 * Full-screen dialog listing the markers, polylines, polygons and circles of the current layer,
 * plus the layers themselves, one ViewPager page each. The four item lists hold the current
 * selection for the page shown.
 */
class ListFragment : DialogFragment(), CoroutineScope {

    private val binding: FragmentListBinding by viewBinding { fragment: Fragment ->
        FragmentListBinding.bind(fragment.requireView())
    }

    private var layers: ArrayList<String> = ArrayList()
    private var markers: ArrayList<MarkerData> = ArrayList()
    private var polylines: ArrayList<PolylineData> = ArrayList()
    private var polygons: ArrayList<PolygonData> = ArrayList()
    private var circles: ArrayList<CircleData> = ArrayList()

    private val job = Job()

    // Coroutines launched from this dialog share one job and run on the main thread
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun onStart() {
        super.onStart()
        // The window is widened to match its parent and made transparent so the fragment layout,
        // not the default dialog frame, sets the look.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The label uses the platform's own "Select all" string, so it follows the device language
        // without an app resource.
        binding.chSelectAll.text = Resources.getSystem().getString(android.R.string.selectAll)

        // Page 0 is already on screen when the view is created and no page-selected event fires
        // for it, so the markers are loaded here.
        launch {
            showMarkers(loadMarkers())
        }
        binding.tvBack.setOnClickListener {
            dismiss()
        }
        binding.tabBar.onTabSelected = {
            when (it.id) {
                R.id.tab_markers ->
                    binding.pager.currentItem = 0

                R.id.tab_polylines ->
                    binding.pager.currentItem = 1

                R.id.tab_polygons ->
                    binding.pager.currentItem = 2

                R.id.tab_circles ->
                    binding.pager.currentItem = 3

                R.id.tab_layers ->
                    binding.pager.currentItem = 4
            }
        }
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                binding.tabBar.selectTabAt(position, true)
                // Switching pages drops the previous page's selection, so Apply or delete on the
                // new page never acts on items picked elsewhere.
                markers.clear()
                polylines.clear()
                polygons.clear()
                circles.clear()
                // This runs before the show call below rebinds the select-all listener, so
                // unchecking here reaches the listener of the page being left.
                binding.chSelectAll.isChecked = false
                launch {
                    // Page positions must match the tab order used in onTabSelected: 0 markers, 1
                    // polylines, 2 polygons, 3 circles, 4 layers.
                    when(position) {
                        0 -> showMarkers(loadMarkers())
                        1 -> showPolylines(loadPolylines())
                        2 -> showPolygons(loadPolygons())
                        3 -> showCircles(loadCircles())
                        // Layers are shown as the registry holds them, with no sort, unlike the
                        // time-sorted item pages.
                        4 -> showLayers(LayerRegistry.layers)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // The filter text is trimmed, then all lists are filtered by it. Each change starts its
        // own coroutine.
        binding.etFilter.doAfterTextChanged {
            val filter = it.toString().trim()
            launch {
                ListFilterCoroutine.filterAndShowAllLists(this@ListFragment, filter)
            }
        }
        binding.fab.setOnClickListener {
            ListFabCoroutine.fabButtonClickAction(this)
        }
    }

    /**
     * Newest items come first; the sort is by the stored time, descending.
     */
    private suspend fun loadMarkers(): List<MarkerData> {
        val layer = SettingsFragment.Prefs.currentLayer
        return LayerRegistry.markersFor(layer)
                .sortedByDescending { it.time }
    }

    private suspend fun loadPolylines(): List<PolylineData> {
        val layer = SettingsFragment.Prefs.currentLayer
        return LayerRegistry.polylinesFor(layer)
                .sortedByDescending { it.time }
    }

    private suspend fun loadPolygons(): List<PolygonData> {
        val layer = SettingsFragment.Prefs.currentLayer
        return LayerRegistry.polygonsFor(layer)
                .sortedByDescending { it.time }
    }

    private suspend fun loadCircles(): List<CircleData> {
        val layer = SettingsFragment.Prefs.currentLayer
        return LayerRegistry.circlesFor(layer)
                .sortedByDescending { it.time }
    }

    fun showMarkers(list: List<MarkerData>) {
        binding.rvMarkers.adapter = MapListAdapter(this, list)
        // The select-all listener is rebound on every show call so it always works on the list now
        // displayed, not one from an earlier load or filter.
        binding.chSelectAll.setOnCheckedChangeListener(
                ListSelectAllCheckListener.setSelectAllCheckListener(this, list)
        )
        binding.fab.show()
        // Apply is rebound per page so a tap runs the action for the kind of item shown.
        binding.tvApply.setOnClickListener {
            ListTvApplyClickCoroutine.markersTvApplyClickAction(this)
        }
    }

    /**
     * Rows are deleted before the map is reloaded, so the drawer reads the database without them.
     * The list is then reloaded from the registry.
     */
    private suspend fun refreshMarkersTask() {
        App.db.markerDao().deleteMarkers(markers.toTypedArray())
        MarkerDrawer.reloadMarkers(requireActivity())
        showMarkers(loadMarkers())
    }

    private suspend fun refreshMarkersAction(list: List<MarkerData>) {
        showMarkers(list)
    }

    /**
     * The new polyline gets a random UUID and the layer chosen in settings at the time of saving.
     */
    private suspend fun saveMarkersTask(points: MutableList<LatLng>) {
        val polylineUuid = UUID.randomUUID().toString()
        val layer = SettingsFragment.Prefs.currentLayer
        val polyline = PolylineData(polylineUuid, layer)
        polyline.setPoints(points)

        App.db.polylineDao().insertPolylines(polyline)

        PolylineDrawer.drawPolylines(listOf(polyline))

        // The caller's point list is emptied after the save, so it cannot be saved twice or drawn
        // again.
        points.clear()
        dismiss()
    }

    fun showPolylines(list: List<PolylineData>) {
        binding.rvPolylines.adapter = MapListAdapter(this, list)
        binding.chSelectAll.setOnCheckedChangeListener(
                ListSelectAllCheckListener.setSelectAllCheckListener(this , list)
        )
        binding.fab.show()
        binding.tvApply.setOnClickListener {
            ListTvApplyClickCoroutine.polylinesTvApplyClickAction(this)
        }
    }

    private suspend fun refreshPolylineTask() {
        App.db.polylineDao().deletePolylines(polylines.toTypedArray())
        PolylineDrawer.clearAndDrawAllFromDB()
        showPolylines(loadPolylines())
    }

    private suspend fun refreshPolylineAction(list: List<PolylineData>) {
        showPolylines(list)
    }

    fun showPolygons(list: List<PolygonData>) {
        binding.rvPolygons.adapter = MapListAdapter(this, list)
        binding.chSelectAll.setOnCheckedChangeListener(
                ListSelectAllCheckListener.setSelectAllCheckListener(this, list)
        )
        binding.fab.show()
        binding.tvApply.setOnClickListener {
            ListTvApplyClickCoroutine.polygonsTvApplyClickAction(this)
        }
    }

    private suspend fun refreshPolygonTask() {
        App.db.polygonDao().deletePolygons(polygons.toTypedArray())
        PolygonDrawer.clearAndDrawAllFromDB()
        showPolygons(loadPolygons())
    }

    private suspend fun refreshPolygonAction(list: List<PolygonData>) {
        showPolygons(list)
    }

    fun showCircles(list: List<CircleData>) {
        binding.rvCircles.adapter = MapListAdapter(this, list)
        binding.chSelectAll.setOnCheckedChangeListener(
                ListSelectAllCheckListener.setSelectAllCheckListener(this, list)
        )
        binding.fab.show()
        binding.tvApply.setOnClickListener {
            ListTvApplyClickCoroutine.circlesTvApplyClickAction(this)
        }
    }

    private suspend fun refreshCircleTask() {
        App.db.circleDao().deleteCircles(circles.toTypedArray())
        // Circles have no drawer call here; the map cache reset is what removes them from the map.
        MapCacheResetter.reset()
        showCircles(loadCircles())
    }

    private suspend fun refreshCircleAction(list: List<CircleData>) {
        showCircles(list)
    }

    fun showLayers(list: List<String>) {
        binding.rvLayers.adapter = MapListAdapter(this, list)
        binding.chSelectAll.setOnCheckedChangeListener(
                ListSelectAllCheckListener.setSelectAllCheckListener(this, list)
        )
        // The add button is hidden only on the layers page; every item page shows it again.
        binding.fab.hide()
        binding.tvApply.setOnClickListener {
            ListTvApplyClickCoroutine.layersTvApplyClickAction(this)
        }
    }

    /**
     * All database deletes for the layer run first, then every drawer redraws, so each map overlay
     * is rebuilt from the final database state.
     */
    private suspend fun refreshLayersTask(layer: String) {
        LayerRegistry.clearLayer(layer)
        App.db.markerDao().deleteMarkers(
                LayerRegistry.markersFor(layer).toTypedArray()
        )
        App.db.polylineDao().deletePolylines(
                LayerRegistry.polylinesFor(layer).toTypedArray()
        )
        App.db.polygonDao().deletePolygons(
                LayerRegistry.polygonsFor(layer).toTypedArray()
        )
        App.db.circleDao().deleteCircles(
                LayerRegistry.circlesFor(layer).toTypedArray()
        )
        MarkerDrawer.reloadMarkers(requireActivity())
        PolylineDrawer.clearAndDrawAllFromDB()
        PolygonDrawer.clearAndDrawAllFromDB()
        MapCacheResetter.reset()
        // Any selected layer names are dropped before the remaining layers are shown again.
        layers.clear()
        showLayers(LayerRegistry.layers)
    }

    private suspend fun refreshLayersAction(list: List<String>) {
        showLayers(list)
    }
}
