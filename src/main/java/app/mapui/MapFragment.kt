/*
 * Shows a Google Map in a child SupportMapFragment and connects it to the marker, polyline,
 * polygon and circle drawers, which all get this fragment as frMap. Tapping a shape adds an
 * invisible label marker at its center, opens that label's info window and fills the measure
 * panel. A tap on empty map removes those labels. showEditor opens the edit sheet and drops shape
 * and marker click listeners. hideEditor writes the edited text and geometry back into the
 * drawers' shapes, launches database writes, and restores the listeners. Location fixes update the
 * shared lastLocation and the compass declination, and preference changes reapply style, tiles,
 * attribution, compass and crosshair.
 */
package app.mapui

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.hardware.GeomagneticField
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.common.AppState
import app.compass.Compass
import app.drawer.InsertCircleCoroutine
import app.drawer.InsertPolygonCoroutine
import app.drawer.insertToDatabase
import app.drawer.InsertPolylineCoroutine
import app.drawer.CircleDrawer
import app.drawer.MarkerDrawer
import app.drawer.PolygonDrawer
import app.drawer.PolylineDrawer
import app.drawer.updateToDatabase
import app.filelist.MapStyles
import app.geo.DimenUtils
import app.geo.MapBoundsTask
import app.location.LocationUpdateListener
import app.map.info.InfoWindowHelper
import app.map.info.MapClickHandler
import app.map.info.InfoWindowViews
import app.map.model.CircleData
import app.map.model.MarkerData
import app.map.model.PolygonData
import app.map.model.PolylineData
import app.measure.GeoTextUtils
import app.settings.SettingsFragment
import app.tiles.CustomUrlTileProvider
import app.geo.AppUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.maps.android.SphericalUtil
import geo.LatLngUtils
import com.drabelor.App
import com.drabelor.mgrsutmmappro.R
import com.drabelor.mgrsutmmappro.service.ForegroundLocation
import kotlinx.coroutines.launch
import location.LocationTracker
import java.util.UUID
import kotlin.math.sqrt

class MapFragment : app.mapui.BaseMapFragment(), GoogleMap.OnMarkerClickListener,
    GoogleMap.OnPolylineClickListener, GoogleMap.OnPolygonClickListener, GoogleMap.OnCircleClickListener, GoogleMap.OnMapClickListener,
    LocationUpdateListener {

    // The picked image goes to the shape being edited.
    val launcher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.GetContent(), PlacemarkImageResultCallback(this)
        )

    var activePolyline: Polyline? = null

    /**
     * Registers the two side panels with managedViews, using popUpAnchor as their anchor. It then
     * requests the map asynchronously through MapReadyCallback and points every drawer's frMap at
     * this instance. The !! lookups require the layout to contain llSideLeft and llSideRight.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // ForegroundLocation keeps this fragment as its LocationUpdateListener, the interface
        // whose callbacks this class overrides.
        ForegroundLocation.listener = this
        managedViews.addViews(binding.root.findViewById<View>(R.id.llSideLeft)!!)
        managedViews.addViews(binding.root.findViewById<View>(R.id.llSideRight)!!)
        managedViews.anchorView = binding.popUpAnchor

        var mapFragment: SupportMapFragment? = childFragmentManager.findFragmentById(R.id.mapView) as SupportMapFragment?
        // R.id.mapView is an empty container: the map fragment is added on the first creation.
        if (mapFragment == null) {
            mapFragment = SupportMapFragment()
            // commitNow adds the child synchronously, so the fragment is attached before
            // getMapAsync is called on it.
            childFragmentManager.beginTransaction().add(R.id.mapView, mapFragment).commitNow()
        }
        if (mapFragment != null) {
            mapFragment.getMapAsync(MapReadyCallback(this))
        }

        // BIND FRAGMENT WITH MANAGERS

        MarkerDrawer.frMap = this@MapFragment
        // The drawers keep static references to this fragment and use frMap to reach its binding
        // and coroutine scope, as hideEditor does.
        PolylineDrawer.frMap = this@MapFragment
        PolygonDrawer.frMap = this@MapFragment
        CircleDrawer.frMap = this@MapFragment
    }

    /**
     * A point r·√2 away at bearing 45° lies about r north and r east of the center, and the one at
     * 225° about r south and r west. The two corners therefore span a box of side 2r that holds
     * the circle. For radius 100 m, each offset is about 141.4 m.
     */
    override fun onCircleClick(circle: Circle) {
        // Bounds that enclose the whole circle (diagonal offsets from the center)
        val builder = LatLngBounds.Builder()
        builder.include(SphericalUtil.computeOffset(circle.center, sqrt(2.0) * circle.radius, 45.0))
        builder.include(SphericalUtil.computeOffset(circle.center, sqrt(2.0) * circle.radius, 225.0))
        val bounds = builder.build()
        googleMap?.let { map ->
            val bearing = map.cameraPosition.bearing
            // The current bearing is captured before the camera moves so MapBoundsTask receives the
            // pre-animation value; the padding is 0 and the animation lasts 500 ms.
            googleMap!!.animateCamera(
                CameraUpdateFactory.newLatLngBounds(bounds, 0), 500, MapBoundsTask(bounds, bearing)
            )
        }

        // The box is symmetric about the circle, so its center lies at or very near circle.center,
        // where the label is placed.
        val center = bounds.center

        val icon = BitmapDescriptorFactory.defaultMarker()
        googleMap?.let {
            val options = MarkerOptions()
            options.position(center)
            // The info window is anchored at the bottom center of the icon, while zero alpha and
            // zIndex -1 keep the label marker itself invisible and beneath other markers.
            options.infoWindowAnchor(0.5f, 1.0f)
            options.zIndex(-1f)
            options.alpha(0.0f)
            options.icon(icon)

            // A new label marker is added on every click and kept in pendingMarkers; onMapClick
            // later removes each one in that list.
            it.addMarker(options)?.let { labelMarker ->

                (circle.tag as CircleData?)?.let {
                    labelMarker.title = it.title
                    labelMarker.snippet = it.snippet
                }

                // The label's tag holds the clicked Circle itself, not its CircleData, so the
                // shape can be reached from the marker.
                labelMarker.tag = circle
                labelMarker.showInfoWindow()
                MarkerDrawer.pendingMarkers.add(labelMarker)

            }
        }

        GeoTextUtils.showCircleMeasure(binding.tvMeasure, circle)
    }

    /**
     * For the marker being edited, returning true consumes the click, so the map neither moves the
     * camera nor opens an info window. Any other marker has its window opened here, and returning
     * false lets the map's default handling run as well. A RemoteException is rethrown unchecked
     * as RuntimeRemoteException.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        return if (marker == MarkerDrawer.currentMarker) true else {
            try {
                marker.showInfoWindow()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            return false
        }
    }

    /**
     * Follows the same label flow as onCircleClick, but the position comes from
     * AppUtils.polylineCenter, the icon from AppUtils.labelIcon, and the camera is not moved.
     */
    override fun onPolylineClick(polyline: Polyline) {

        val path = polyline.points

        val center = AppUtils.polylineCenter(path)
        val icon = AppUtils.labelIcon()

        googleMap?.let {
            val options = MarkerOptions()
            options.position(center)  // Set the position from the calculated center
            options.infoWindowAnchor(0.5f, 1.0f)
            options.zIndex(-1f)
            options.alpha(0.0f)
            options.icon(icon)  // Set the custom icon

            val labelMarker = it.addMarker(options)

            labelMarker?.let { marker ->

                (polyline.tag as PolylineData?)?.let {

                    marker.title = it.title
                    marker.snippet = it.snippet
                }

                // The tag holds the Polyline itself. Title and snippet come from its PolylineData
                // tag when present, so an untagged line gets a label with no text.
                marker.tag = polyline
                marker.showInfoWindow()

                MarkerDrawer.pendingMarkers.add(marker)
            }
        }

        GeoTextUtils.showPolylineMeasure(binding.tvMeasure, polyline)

    }


    /**
     * When a preview line exists, its points become a new magenta PolylineData with a
     * "track"-prefixed uuid and the current layer, and a copy is inserted in a coroutine. The
     * on-map line is then tagged, made clickable and kept in PolylineDrawer.polylines. Clearing
     * previewPolyline lets the next addLocationPoint start a new track.
     */
    override fun onStopBackgroundLocation() {
        PolylineDrawer.previewPolyline?.let { recordedPolyline ->

            val item = PolylineData().apply {
                setPoints(recordedPolyline.points)
                color = 0xFFFF00FF.toInt() // magenta
                uuid = "track" + UUID.randomUUID().toString()
                layer = SettingsFragment.Prefs.getCurrentLayer()
            }

            launch {
                App.db.polylineDao().insertPolylines(PolylineData.copy(item))
            }

            recordedPolyline.tag = item
            try {
                recordedPolyline.setClickable(true)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }

            PolylineDrawer.polylines.add(recordedPolyline)

            PolylineDrawer.previewPolyline = null
        }

        // The recorder toggle is reset only while the fragment is attached to an activity.
        activity?.let {
            binding.btnTrackRecorder.setToggled(0)
        }
    }

    /**
     * Mirrors onPolylineClick, with AppUtils.polygonCenter placing the label and
     * showPolygonMeasure filling the panel; the camera is not moved.
     */
    override fun onPolygonClick(polygon: Polygon) {
        val path = polygon.points
        val center = AppUtils.polygonCenter(path)
        val icon = AppUtils.labelIcon()

        googleMap?.let {
            val options = MarkerOptions()
            options.position(center)  // Set the position from the calculated center
            options.zIndex(-1f)
            options.infoWindowAnchor(0.5f, 1.0f)
            options.alpha(0.0f)
            options.icon(icon)  // Set the custom icon

            val labelMarker = it.addMarker(options)
            labelMarker?.let { marker ->

                (polygon.tag as PolygonData?)?.let {

                    marker.title = it.title
                    marker.snippet = it.snippet
                }
                marker.tag = polygon
                marker.showInfoWindow()

                MarkerDrawer.pendingMarkers.add(marker)
            }
        }

        GeoTextUtils.showPolygonMeasure(binding.tvMeasure, polygon)


    }

    /**
     * These values are shared by all instances and outlive any single view. googleMap stays null
     * until assigned, and the methods here check it before use.
     */
    companion object {
        @JvmStatic
        var googleMap: GoogleMap? = null
        /**
         * Written by onLocationChanged and read by addLocationPoint.
         */
        @JvmStatic
        var lastLocation: Location? = null
        var clickListenerHolder: MapClickListenerHolder? = null
        var attachListenersAction: AttachListenersAction? = null
    }

    /**
     * Seeds a one-point preview polyline at the last fix. Without a fix, or with a preview already
     * present, nothing happens. For example, right after onStopBackgroundLocation clears the
     * preview, the next call starts a fresh line.
     */
    override fun addLocationPoint() {

        lastLocation?.let { location ->

            if (PolylineDrawer.previewPolyline == null) {

                val latlng = LatLng(location.latitude, location.longitude)
                val points = mutableListOf(latlng)

                PolylineDrawer.createPreviewPolyline(list = points)
            }

        }
    }


    override fun onMapClick(latLng: LatLng) {
        // Removes every label marker created by shape clicks and hides the measure panel.
        MarkerDrawer.pendingMarkers.forEach { it.remove() }
        binding.tvMeasure.visibility = View.GONE
    }

    /**
     * Resets the tool buttons to "off", clears activeTool, restores map listeners and closes the
     * sheet. Each drawer with an active shape then saves it. Polylines need more than one point
     * and polygons more than three; otherwise the shape returns to its stored points, or is
     * removed if it was never saved. Finally the edit fields and marker state are cleared.
     */
    fun hideEditor() {
        // The edit texts are read first: resetting a drawer below clears the shared fields.
        val editTitle = binding.incEdit.etEditTitle.text.toString()
        val editSnippet = binding.incEdit.etEditSnippet.text.toString()

        binding.btnMarker.clearColorFilter()
        binding.btnPolyline.clearColorFilter()
        binding.btnPolygon.clearColorFilter()
        binding.btnCircle.clearColorFilter()

        binding.btnMarker.tag = "off"
        binding.btnPolyline.tag = "off"
        binding.btnPolygon.tag = "off"
        binding.btnCircle.tag = "off"

        AppState.activeTool = ""
        view?.let { DimenUtils.hideKeyboard(it, requireContext()) }
        attachMapListeners()

        isPanelVisible = false

        //marker editor
        binding.root.findViewById<View>(R.id.SheetContainer)!!.animate().translationY(DimenUtils.dpToPx(500).toFloat()).setDuration(100)
        // The sheet moves 500 dp down over 100 ms, the reverse of showEditor, and these views are
        // hidden.
        val editorViews = arrayOf<View>(
            binding.tvMeasure,
            binding.incEdit.btnIcon,
            binding.incEdit.rlDiameter,
            binding.incEdit.btnRevoke
        )
        var i = 0
        // The bound of 4 must match the size of editorViews.
        while (i < 4) {
            AppUtils.hideView(editorViews[i])
            i++
        }

        //PolyLineDrawer
        PolylineDrawer.polyline?.let { currentPolyline ->


            PolylineDrawer.currentItem.title = PolylineDrawer.frMap.binding.incEdit.etEditTitle.text.toString()
            PolylineDrawer.currentItem.snippet = PolylineDrawer.frMap.binding.incEdit.etEditSnippet.text.toString()

            // A polyline is saved only with at least two points. A single tapped point falls into
            // the else branch.
            if (currentPolyline.points.size > 1) {
                PolylineDrawer.currentItem.apply {
                    setPoints(currentPolyline.points)
                    // An empty uuid marks an item that was never stored, so time and uuid are set
                    // once. A re-edited item keeps both but takes the current layer.
                    if (uuid.isEmpty()) {
                        time = System.currentTimeMillis()
                        uuid = UUID.randomUUID().toString()
                    }

                    layer = SettingsFragment.Prefs.getCurrentLayer()


                }

                // The shape's tag gets a copy, so later edits of currentItem do not change it.
                currentPolyline.tag = PolylineData.copy(PolylineDrawer.currentItem)

                // The membership check keeps a re-edited line from being listed twice.
                if (currentPolyline !in PolylineDrawer.polylines) PolylineDrawer.polylines.add(currentPolyline)

                val item = PolylineDrawer.currentItem
                PolylineDrawer.frMap.launch {
                    InsertPolylineCoroutine.run(item)
                }
            } else {
                // Too few points to save: a new line leaves the map, a saved one keeps its stored points.
                (currentPolyline.tag as PolylineData?)?.let { currentPolyline.points = LatLngUtils.decodePolyline(it.points) as List<LatLng> }
                    ?: currentPolyline.remove()
            }
        }

        // Reset runs only after the block above has read polyline and currentItem.
        PolylineDrawer.reset()

        //PolygonDrawer
        PolygonDrawer.currentPolygon?.let { currentPolygon ->


            PolygonDrawer.selectedInfo.title = editTitle
            PolygonDrawer.selectedInfo.snippet = editSnippet

            // Polygons need more than three points: four pass, while three fall to the branch that
            // restores or removes the shape.
            if (currentPolygon.points.size > 3) {


                PolygonDrawer.selectedInfo.apply {

                    // Points are stored in the encodePolyline format that decodePolyline reads
                    // back in the else branch.
                    points = currentPolygon.points?.let { LatLngUtils.encodePolyline(it) }.toString()
                    if (uuid.isEmpty()) {
                        time = System.currentTimeMillis()
                        uuid = UUID.randomUUID().toString()
                    }

                    layer = SettingsFragment.Prefs.getCurrentLayer()


                }

                currentPolygon.tag = PolygonData.copy(PolygonDrawer.selectedInfo)

                if (currentPolygon !in PolygonDrawer.polygons) PolygonDrawer.polygons.add(currentPolygon)

                val info = PolygonDrawer.selectedInfo
                PolygonDrawer.frMap.launch {
                    InsertPolygonCoroutine(info).insert()
                }
            } else {
                (currentPolygon.tag as PolygonData?)?.let { currentPolygon.points = LatLngUtils.decodePolyline(it.points) as List<LatLng> }
                    ?: currentPolygon.remove()
            }
        }

        PolygonDrawer.resetUi()


        //circle

        CircleDrawer.currentCircle?.let { circle ->

            CircleDrawer.currentData.title = editTitle
            CircleDrawer.currentData.snippet = editSnippet
            // Radius and center are read from the live circle, with the center encoded as a
            // one-point polyline string.
            CircleDrawer.currentData.radius = circle.radius
            CircleDrawer.currentData.position = LatLngUtils.encodePolyline(listOf(circle.center))

            // An untagged circle was never saved, so it gets time, uuid and layer and joins
            // CircleDrawer.circles. A tagged one only has its tag replaced. Both cases then run
            // InsertCircleCoroutine with a fresh copy.
            if (circle.tag == null) {

                CircleDrawer.currentData.time = System.currentTimeMillis()
                CircleDrawer.currentData.uuid = UUID.randomUUID().toString()
                CircleDrawer.currentData.layer = SettingsFragment.Prefs.getCurrentLayer()


                circle.tag = CircleData.copy(CircleDrawer.currentData)

                CircleDrawer.circles.add(circle)

            } else {
                circle.tag = CircleData.copy(CircleDrawer.currentData) //only update
            }

            val copy = CircleData.copy(CircleDrawer.currentData)
            CircleDrawer.frMap.launch { InsertCircleCoroutine(copy).insert() }
        }

        // The radius handle is removed and its reference dropped, whether or not a circle was
        // being edited.
        CircleDrawer.radiusHandle?.let {
            it.remove()
        }

        CircleDrawer.radiusHandle = null


        //marker

        MarkerDrawer.currentMarker?.run {
            // The marker's animator is ended and then cancelled; the same pair runs again after
            // the drawers are cleared.
            DimenUtils.markerAnimator(this)?.end()
            DimenUtils.markerAnimator(this)?.cancel()
            // Only the title is trimmed; the snippet is stored as typed.
            MarkerDrawer.currentData.title = editTitle.trim()
            MarkerDrawer.currentData.snippet = editSnippet
            title = MarkerDrawer.currentData.title
            snippet = MarkerDrawer.currentData.snippet

            MarkerDrawer.setMarkerIcon(MarkerDrawer.frMap.requireActivity())


            // Untagged markers are new: they get time, uuid and layer, join MarkerDrawer.markers
            // and are inserted. Tagged markers are updated instead. The tag and the database write
            // each get their own copy, because currentData is blanked at the end of this method.
            if (tag == null) {

                MarkerDrawer.currentData.time = System.currentTimeMillis()
                MarkerDrawer.currentData.uuid = UUID.randomUUID().toString()
                MarkerDrawer.currentData.layer = SettingsFragment.Prefs.getCurrentLayer()

                tag = MarkerData.copy(MarkerDrawer.currentData)

                MarkerDrawer.markers.add(this)

                val copy = MarkerData.copy(MarkerDrawer.currentData)
                MarkerDrawer.frMap.launch {
                    copy.insertToDatabase()
                }


            } else {

                tag = MarkerData.copy(MarkerDrawer.currentData)
                val copy = MarkerData.copy(MarkerDrawer.currentData)
                MarkerDrawer.frMap.launch {
                    copy.updateToDatabase()
                }

            }

            // The check-mark toast appears only when a marker was being edited.
            App.toast("\u2714")

        }


        DimenUtils.hideKeyboard(MarkerDrawer.frMap.binding.incEdit.etEditTitle, MarkerDrawer.frMap.requireActivity())

        // Shared editing state is cleared last, after every drawer has used the edit fields and
        // currentData.
        CircleDrawer.clearEditing()
        DimenUtils.markerAnimator(MarkerDrawer.currentMarker)?.end()
        DimenUtils.markerAnimator(MarkerDrawer.currentMarker)?.cancel()
        MarkerDrawer.currentMarker = null

        MarkerDrawer.frMap.binding.incEdit.etEditTitle.clearFocus()
        MarkerDrawer.frMap.binding.incEdit.etEditTitle.setText("")
        MarkerDrawer.frMap.binding.incEdit.etEditSnippet.clearFocus()
        MarkerDrawer.frMap.binding.incEdit.etEditSnippet.setText("")
        MarkerDrawer.currentData.title = ""
        MarkerDrawer.currentData.snippet = ""
        MarkerDrawer.currentData.markerimage = ""

    }

    /**
     * Makes this fragment the click handler for the map, circles, polygons, polylines and markers,
     * and turns off marker dragging. It also installs a new InfoWindowViews adapter built around
     * an InfoWindowHelper for this fragment. Nothing happens while googleMap is null.
     */
    fun attachMapListeners() {

        googleMap?.run {

            setOnMarkerDragListener(null)
            setOnMapClickListener(this@MapFragment)

            setOnCircleClickListener(this@MapFragment)
            setOnPolygonClickListener(this@MapFragment)
            setOnPolylineClickListener(this@MapFragment)

            setOnMarkerClickListener(this@MapFragment)

            val infoWindowHelper = InfoWindowHelper(this@MapFragment)
            val hostActivity = infoWindowHelper.fragment.requireActivity()
            val wrapperLayout = infoWindowHelper.fragment.binding.mapWrapperLayout
            val clickHandler = MapClickHandler(infoWindowHelper)
            val adapter = InfoWindowViews(hostActivity, wrapperLayout, clickHandler)
            setInfoWindowAdapter(adapter)

        }
    }

    /**
     * Built on first use, so requireContext runs only once the fragment is attached.
     */
    private val locationTracker by lazy { LocationTracker(requireContext(), this) }

    // Fixes reach the screen while it is shown and fine location is granted.
    override fun onResume() {
        super.onResume()
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationTracker.start()
        }
    }

    override fun onPause() {
        // The tracker is stopped on every pause, including when onResume skipped start for lack of
        // permission.
        locationTracker.stop()
        super.onPause()
    }

    // ----------------------------------------------------
    // Foreground location callback
    override fun onLocationChanged(location: Location) {
        // declination stays 0 unless northRef holds the string "true". With the default
        // "magnetic", no GeomagneticField is built.
        var declination = 0.0f
        // The fix is stored before animateToLocation runs, and lastLocation is never cleared here,
        // so the camera move happens for the first fix only.
        if (lastLocation == null) {
            lastLocation = location
            // Set initial camera and zoom level only once
            AppUtils.animateToLocation(17f)
        }

        lastLocation = location
        if ("true" == SettingsFragment.prefs?.getString("northRef", "magnetic")) {
            // GeomagneticField takes latitude, longitude and altitude as floats plus the time in
            // ms. Its declination is in degrees, positive east.
            val geomagneticField = GeomagneticField(
                location.latitude.toFloat(), location.longitude
                    .toFloat(), location.altitude.toFloat(), System.currentTimeMillis()
            )
            declination = geomagneticField.declination
        }
        // This is written on every fix, so leaving "true" resets the declination to 0 at the next
        // fix.
        Compass.declination = declination
    }

    /**
     * Does nothing until googleMap exists. A "markerSize" change only reloads markers in a
     * coroutine. Any other key, including null, reapplies the compass, scale bar, style, tiles,
     * attribution and crosshair together.
     */
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {

        if (googleMap == null) {
            return
        }
        if ("markerSize" == key) {
            launch {
                MarkerDrawer.reloadMarkers(requireActivity())
            }
        } else {


            // 6000, 6400 and 400 each select their own dial drawable; any other unit uses the
            // degree dial.
            binding.imgCompass.setImageResource(
                when (SettingsFragment.Prefs.getCompassUnit()) {
                    6000 -> R.drawable.ic_compass_soviet
                    6400 -> R.drawable.ic_compass_natomils
                    400 -> R.drawable.ic_compass_grad
                    else -> R.drawable.ic_compass_degree
                }
            )

            binding.scaleView.visibility =
                if (SettingsFragment.prefs?.getBoolean("mapScale", true)!!) View.VISIBLE else View.INVISIBLE

            val mapStyles = MapStyles().buildMapStyles()
            // An index past the end of the list falls back to the first style. For example,
            // maptype 7 with five styles uses mapStyles[0].
            val selectedMapIndex = SettingsFragment.prefs?.getInt("maptype", 0)!!
            val mapStyle =
                if (selectedMapIndex < mapStyles.size) {
                    mapStyles[selectedMapIndex]
                } else {
                    mapStyles[0]
                }

            val map = googleMap!!
            val attributionView = binding.tvMapLisance

            //----------------

            MapStyles.tileOverlay?.let { overlay ->
                try {
                    // The previous tile overlay is removed before the new style is applied.
                    overlay.remove()
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }

            map.setMapStyle(MapStyleOptions(mapStyle.mapStyle))

            map.mapType = mapStyle.mapType

            val tileUrl = mapStyle.url
            // Only styles with a tile URL get an overlay, served by CustomUrlTileProvider from
            // that URL.
            if (tileUrl != null) {
                // Any failure while adding the tile layer leaves no overlay
                MapStyles.tileOverlay = try {
                    val currentMap = googleMap
                    if (currentMap != null) {
                        currentMap.mapType = mapStyle.mapType
                        val options = TileOverlayOptions()
                        options.tileProvider(CustomUrlTileProvider(tileUrl))
                        options.zIndex(-1.0f)
                        currentMap.addTileOverlay(options)
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    null
                }
            }

            //----------------

            val attribution = mapStyle.link
            if (attribution != null) {

                // Set mapFragment attribution to the new string
                attributionView?.run {

                    // API 24 and later take the FROM_HTML_MODE_LEGACY flag, and older versions use
                    // the one-argument fromHtml. LinkMovementMethod makes the rendered links
                    // tappable.
                    text = if (Build.VERSION.SDK_INT >= 24) {
                        Html.fromHtml(
                            attribution, Html.FROM_HTML_MODE_LEGACY
                        )
                    } else {
                        Html.fromHtml(attribution)
                    }
                    movementMethod = LinkMovementMethod.getInstance()
                    visibility = View.VISIBLE
                }

            } else {
                // Styles without a link hide the attribution line.
                attributionView?.run { visibility = View.GONE }

            }

            // Padding shrinks as the crosshair grows. The default size 20 gives dpToPx(5) per
            // side, and 25 gives none.
            val crosshairSize = SettingsFragment.prefs?.getInt("crosshairSize", 20)!!
            val padding = DimenUtils.dpToPx(25 - crosshairSize)
            binding.imgCrosshair.setPadding(padding, padding, padding, padding)

        }
    }


    /**
     * Puts the trimmed text on the clipboard as a plain-text clip under the given label, which may
     * be null, then shows the copied toast.
     */
    fun copyToClipboard(label: String?, text: String) {
        val clipboard = requireActivity().getSystemService(android.content.Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text.trim())
        clipboard.setPrimaryClip(clip)
        App.toast(
            getString(
                R.string.copied
            )
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * True while the edit sheet is shown.
     */
    var isPanelVisible: Boolean = false

    /**
     * Slides the sheet back to zero translation over 100 ms. It removes the polygon, polyline and
     * marker click listeners so those taps do nothing while editing; map and circle clicks stay
     * active. hideEditor restores them through attachMapListeners.
     */
    fun showEditor() {
        binding.root.findViewById<View>(R.id.SheetContainer)!!.animate().translationY(0f).setDuration(100)
        isPanelVisible = true

        val mMap = googleMap

        mMap?.let {
            it.setOnPolygonClickListener(null)
            it.setOnPolylineClickListener(null)
            it.setOnMarkerClickListener(null)
        }
    }


}
