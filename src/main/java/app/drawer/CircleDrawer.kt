package app.drawer

import android.view.View
import app.common.AppState
import app.database.LayerRegistry
import app.geo.AppUtils
import app.geo.DimenUtils
import app.geo2.CoordinateConverter
import app.map.model.CircleData
import app.mapui.MapFragment
import app.mapui.ToolbarClickListener
import app.settings.SettingsFragment
import com.drabelor.App
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.SphericalUtil
import geo.LatLngUtils

/**
 * The circle drawer: holds the circle being edited (currentCircle, with its data in currentData),
 * the circles of the current layer, and the editor wiring of the circle tool.
 */
object CircleDrawer {
    lateinit var frMap: MapFragment

    @JvmField
    var currentCircle: Circle? = null
    @JvmField
    var currentData = CircleData()
    @JvmField
    var circles: ArrayList<Circle> = ArrayList()
    @JvmField
    var radiusHandle: Marker? = null

    @JvmStatic
    fun initViews() {
        frMap.binding.incEdit.run {
            btnAdd.setOnClickListener(ToolbarClickListener(2))
            btnColor.setOnClickListener(ToolbarClickListener(3))

            AppState.activeTool = "circle"
            rlDiameter.visibility = View.VISIBLE
            btnColor.setColorFilter(currentData.color)
            etEditTitle.setText(currentData.title)
            etEditSnippet.setText(currentData.snippet)
            etEditRadius.setText(if (currentData.radius < 1.0) "" else AppUtils.convertToUnitValue(currentData.radius).toInt().toString())
            frMap.showEditor()
        }
        placeRadiusHandle()
    }

    /**
     * Puts the radius handle of the circle being edited on its edge, east of its
     * centre or of [center] where it is moving to; dragging it sets the radius (CoordinateConverter).
     */
    @JvmStatic
    @JvmOverloads
    fun placeRadiusHandle(center: LatLng? = null) {
        val map = MapFragment.googleMap ?: return
        val circle = currentCircle ?: return
        radiusHandle?.remove()
        radiusHandle = map.addMarker(MarkerOptions().apply {
            position(SphericalUtil.computeOffset(center ?: circle.center, circle.radius, 90.0))
            anchor(0.5f, 0.5f)
            draggable(true)
            icon(BitmapDescriptorFactory.fromBitmap(DimenUtils.createMarkerBitmap(
                frMap.requireContext(), -1, DimenUtils.strokeColor(currentData.color), 0.5f)))
        })
        map.setOnMarkerDragListener(CoordinateConverter.INSTANCE)
    }

    @JvmStatic
    fun drawCircles(dataList: List<CircleData>) {
        dataList.forEach {
            val center = LatLngUtils.decodePolyline(it.position)[0] as LatLng
            MapFragment.googleMap?.addCircle(it.toCircleOptions(center))?.apply {
                setStrokeWidth(App.density)
                // Copied so the tag keeps this item's values when the data is edited.
                tag = CircleData.copy(it)
                circles.add(this)
            }
        }
        clearEditing()
    }

    @JvmStatic
    suspend fun clearAndDrawAllFromDB() {
        // Existing map circles are removed first so reloading the layer does not draw duplicates.
        circles.forEach { it.remove() }
        circles.clear()
        drawCircles(LayerRegistry.getAllCirclesByLayer(SettingsFragment.Prefs.getCurrentLayer()))
    }

    @JvmStatic
    fun clearEditing() {
        currentCircle = null
        currentData = CircleData()
    }
}
