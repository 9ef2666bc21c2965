/*
 * Shows the current layer's saved markers, polylines, polygons and circles, plus the layer names,
 * as five pages of a full-screen dialog where the user can select, filter and delete them. Tabs
 * and the pager keep each other in sync. Each page change clears the selections and launches a
 * coroutine that loads that page's items and passes them to the matching show method. Each show
 * method sets the list adapter and points the shared select-all checkbox and apply button at that
 * page's list, so the last show call decides what they act on. Delete methods remove the selected
 * rows, redraw the map through the drawers, then reload the page.
 */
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
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.maps.model.LatLng
import com.drabelor.App
import com.drabelor.mgrsutmmappro.R
import app.bindings.FragmentListBinding
import app.database.LayerRegistry
import app.drawer.CircleDrawer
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
 * The fragment is its own CoroutineScope, so every bare launch below becomes a child of the job
 * declared here.
 */
class ListFragment : DialogFragment(), CoroutineScope {

    // Looked up on the current view at each use, so it never outlives the view.
    internal val binding: FragmentListBinding
        get() = FragmentListBinding.bind(requireView())

    /**
     * Selected layer names. This and the four lists below are public fields that other classes
     * write to. The delete methods spread them as vararg arguments.
     */
    @JvmField var layers: ArrayList<String> = ArrayList()
    @JvmField var markers: ArrayList<MarkerData> = ArrayList()
    @JvmField var polylines: ArrayList<PolylineData> = ArrayList()
    @JvmField var polygons: ArrayList<PolygonData> = ArrayList()
    @JvmField var circles: ArrayList<CircleData> = ArrayList()

    /**
     * Parent of every coroutine launched here. Once it is cancelled, later launch calls on this
     * fragment do not run.
     */
    private val job = Job()

    // Coroutines launched from this dialog share one job and run on the main thread
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Stretches the dialog window to full screen and clears the window background so the layout's
     * own background shows.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onDestroyView() {
        // A load or filter still running would reach the view that is gone.
        job.cancel()
        super.onDestroyView()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The label comes from the framework's string resources rather than from app resources.
        binding.chSelectAll.text = Resources.getSystem().getString(android.R.string.selectAll)

        // Fills the first page when the view opens, because the page-change listener below only
        // reacts to changes.
        launch {
            showMarkers(loadMarkers())
        }
        binding.tvBack.setOnClickListener {
            dismiss()
        }
        // Maps each tab id to a pager index from 0 to 4. Any other id leaves the page unchanged.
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
                // Keeps the tab bar in step when the user swipes the pager instead of tapping a
                // tab.
                binding.tabBar.selectTabAt(position, true)
                // Empties the selections so items chosen on one page are never acted on from
                // another. Unticking the checkbox matches that.
                markers.clear()
                polylines.clear()
                polygons.clear()
                circles.clear()
                binding.chSelectAll.isChecked = false
                launch {
                    when(position) {
                        0 -> showMarkers(loadMarkers())
                        1 -> showPolylines(loadPolylines())
                        2 -> showPolygons(loadPolygons())
                        3 -> showCircles(loadCircles())
                        // Layer names are read directly from the registry, with no sorting or
                        // suspend load.
                        4 -> showLayers(LayerRegistry.layerNames)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Every text change starts its own coroutine with the trimmed text. For example, "  road "
        // is filtered as "road".
        binding.etFilter.doAfterTextChanged {
            val filter = it.toString().trim()
            launch {
                listFilterCoroutine(this@ListFragment, filter)
            }
        }
        binding.fab.setOnClickListener {
            MenuClickListener(this, 1).onClick(it)
        }
    }

    /**
     * Returns the current layer's markers newest first. For example, times 5, 9 and 2 come back as
     * 9, 5 and 2. The three loaders below work the same way for their own types.
     */
    suspend fun loadMarkers(): List<MarkerData> {
        val layer = SettingsFragment.Prefs.getCurrentLayer()
        return LayerRegistry.getAllMarkersByLayer(layer)
                .sortedByDescending { it.time }
    }

    suspend fun loadPolylines(): List<PolylineData> {
        val layer = SettingsFragment.Prefs.getCurrentLayer()
        return LayerRegistry.getAllPolylinesByLayer(layer)
                .sortedByDescending { it.time }
    }

    suspend fun loadPolygons(): List<PolygonData> {
        val layer = SettingsFragment.Prefs.getCurrentLayer()
        return LayerRegistry.getAllPolygonsByLayer(layer)
                .sortedByDescending { it.time }
    }

    suspend fun loadCircles(): List<CircleData> {
        val layer = SettingsFragment.Prefs.getCurrentLayer()
        return LayerRegistry.getAllCirclesByLayer(layer)
                .sortedByDescending { it.time }
    }

    /**
     * Replaces the marker list's adapter and rebinds the shared checkbox and apply button to this
     * list. The floating button stays visible on every page except layers.
     */
    fun showMarkers(list: List<MarkerData>) {
        binding.rvMarkers.adapter = MapListAdapter(2, this, list)
        binding.chSelectAll.setOnCheckedChangeListener(
                SelectionCheckListener(4, this, list)
        )
        binding.fab.show()
        binding.tvApply.setOnClickListener {
            MenuClickListener(this, 6).onClick(it)
        }
    }

    /**
     * An empty selection passes zero arguments to the delete call. requireActivity throws if the
     * fragment is no longer attached.
     */
    suspend fun deleteSelectedMarkers() {
        App.db.markerDao().deleteMarkers(*markers.toTypedArray())
        // The deleted items are no longer selected, as with deleted layers.
        markers.clear()
        MarkerDrawer.reloadMarkers(requireActivity())
        showMarkers(loadMarkers())
    }

    /**
     * Shows a list the caller has already prepared, without reloading it from the registry. The
     * other refresh methods do the same for their own types.
     */
    suspend fun refreshMarkersAction(list: List<MarkerData>) {
        showMarkers(list)
    }

    /**
     * Stores the points as a new polyline with a random UUID in the current layer, then draws only
     * that polyline instead of redrawing all of them.
     */
    suspend fun saveRoute(points: MutableList<LatLng>) {
        val polylineUuid = UUID.randomUUID().toString()
        val layer = SettingsFragment.Prefs.getCurrentLayer()
        val polyline = PolylineData(polylineUuid, layer, 126)
        polyline.setPoints(points)

        App.db.polylineDao().insertPolylines(polyline)

        PolylineDrawer.drawPolylines(listOf(polyline))

        // Empties the caller's own list in place, so after saving, the route the caller built is
        // empty. The dialog then closes.
        points.clear()
        dismiss()
    }

    fun showPolylines(list: List<PolylineData>) {
        binding.rvPolylines.adapter = MapListAdapter(4, this, list)
        binding.chSelectAll.setOnCheckedChangeListener(
                SelectionCheckListener(3, this, list)
        )
        binding.fab.show()
        binding.tvApply.setOnClickListener {
            MenuClickListener(this, 2).onClick(it)
        }
    }

    /**
     * Deletes the selected polylines, clears every polyline from the map and redraws the rest from
     * the database, then reloads the page.
     */
    suspend fun deleteSelectedPolylines() {
        App.db.polylineDao().deletePolylines(*polylines.toTypedArray())
        polylines.clear()
        PolylineDrawer.clearAndDrawAllFromDB()
        showPolylines(loadPolylines())
    }

    suspend fun refreshPolylineAction(list: List<PolylineData>) {
        showPolylines(list)
    }

    fun showPolygons(list: List<PolygonData>) {
        binding.rvPolygons.adapter = MapListAdapter(3, this, list)
        binding.chSelectAll.setOnCheckedChangeListener(
                SelectionCheckListener(0, this, list)
        )
        binding.fab.show()
        binding.tvApply.setOnClickListener {
            MenuClickListener(this, 5).onClick(it)
        }
    }

    /**
     * Follows the same order as polylines: delete, clear the selection, redraw from the database,
     * reload the list.
     */
    suspend fun deleteSelectedPolygons() {
        App.db.polygonDao().deletePolygons(*polygons.toTypedArray())
        polygons.clear()
        PolygonDrawer.clearAndDrawAllFromDB()
        showPolygons(loadPolygons())
    }

    suspend fun refreshPolygonAction(list: List<PolygonData>) {
        showPolygons(list)
    }

    fun showCircles(list: List<CircleData>) {
        binding.rvCircles.adapter = MapListAdapter(0, this, list)
        binding.chSelectAll.setOnCheckedChangeListener(
                SelectionCheckListener(2, this, list)
        )
        binding.fab.show()
        binding.tvApply.setOnClickListener {
            MenuClickListener(this, 3).onClick(it)
        }
    }

    suspend fun deleteSelectedCircles() {
        App.db.circleDao().deleteCircles(*circles.toTypedArray())
        circles.clear()
        // The circle drawer redraws the circles that are left.
        CircleDrawer.clearAndDrawAllFromDB()
        showCircles(loadCircles())
    }

    suspend fun refreshCircleAction(list: List<CircleData>) {
        showCircles(list)
    }

    /**
     * Hides the floating button, which is the only thing that differs from the other show methods.
     */
    fun showLayers(list: List<String>) {
        binding.rvLayers.adapter = MapListAdapter(1, this, list)
        binding.chSelectAll.setOnCheckedChangeListener(
                SelectionCheckListener(1, this, list)
        )
        binding.fab.hide()
        binding.tvApply.setOnClickListener {
            MenuClickListener(this, 4).onClick(it)
        }
    }

    /**
     * Removes the layer from the registry, then deletes the markers, polylines, polygons and
     * circles the registry returns for that name. All four drawers redraw, the layer selection is
     * emptied, and the remaining names are shown.
     */
    suspend fun deleteLayerAndItems(layer: String) {
        LayerRegistry.deleteLayer(layer)
        App.db.markerDao().deleteMarkers(
                *LayerRegistry.getAllMarkersByLayer(layer).toTypedArray()
        )
        App.db.polylineDao().deletePolylines(
                *LayerRegistry.getAllPolylinesByLayer(layer).toTypedArray()
        )
        App.db.polygonDao().deletePolygons(
                *LayerRegistry.getAllPolygonsByLayer(layer).toTypedArray()
        )
        App.db.circleDao().deleteCircles(
                *LayerRegistry.getAllCirclesByLayer(layer).toTypedArray()
        )
        MarkerDrawer.reloadMarkers(requireActivity())
        PolylineDrawer.clearAndDrawAllFromDB()
        PolygonDrawer.clearAndDrawAllFromDB()
        CircleDrawer.clearAndDrawAllFromDB()
        layers.clear()
        showLayers(LayerRegistry.layerNames)
    }

    suspend fun refreshLayersAction(list: List<String>) {
        showLayers(list)
    }
}
