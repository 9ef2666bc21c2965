/*
 * Shows the contents of a map info window for markers and shapes, using a single inflated view
 * that is built once and reused for every marker. The constructor inflates the layout, finds its
 * buttons and text views, sets up the map wrapper, and gives each of six buttons its own touch
 * listener. All six listeners share one background drawable. Each `getInfoContents` call passes
 * the marker to every listener and to the wrapper, hides all optional parts, and then shows title,
 * snippet, buttons and image based on the marker's text and tag. Because `getInfoWindow` returns
 * null, Google Maps draws its default frame around the view from `getInfoContents`.
 */
package app.map.info

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import app.map.model.CircleData
import app.map.model.MarkerData
import app.map.model.PolygonData
import app.map.model.PolylineData
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.drabelor.mgrsutmmappro.R
import com.drabelor.mgrsutmmappro.custom_view.custom_info_window.MapWrapperLayout
import app.geo.DimenUtils
import app.mapui.MapFragment

// our view for the info window that relies on google map.
internal class InfoWindowViews(
    context: FragmentActivity,
    val mapWrapper: MapWrapperLayout,
    adapter: MapClickHandler
) : GoogleMap.InfoWindowAdapter {
    val adapter: MapClickHandler = adapter
    val view: View
    val elevationChartButton: ImageButton
    val editButton: ImageButton
    val shareButton: ImageButton

    val titleView: TextView
    val snippetView: TextView
    val imageButton: ImageButton
    val infoImage: ImageButton

    /**
     * These listeners are created once in `init`, and their `marker` is replaced on every
     * `getInfoContents` call, so each one holds the marker currently shown.
     */
    lateinit var elevationTouchListener: ElevationChartTouchListener
    lateinit var deleteTouchListener: DeleteTouchListener
    lateinit var editTouchListener: EditTouchListener
    lateinit var shareTouchListener: ShareTouchListener
    lateinit var imageTouchListener: ImageTouchListener
    lateinit var infoImageTouchListener: InfoImageTouchListener

    init {
        // A single drawable instance, possibly null, is passed to all six listeners rather than
        // one copy per button.
        val background: Drawable? = ContextCompat.getDrawable(
            context,
            R.drawable.shape_infowindow_button
        )

        // The view is inflated once with no parent, and the same object is returned for every
        // marker. Any visibility or content set for one marker stays until it is changed again.
        view = View.inflate(context, R.layout.infowindow, null)

        // Each `!!` throws during construction if the layout lacks that id.
        elevationChartButton =
            view.findViewById<ImageButton>(R.id.btnInfoWindowElevationChart)!!

        // The delete button is kept only in a local and its listener, and `getInfoContents` never
        // changes its visibility.
        val deleteButton =
            view.findViewById<ImageButton>(R.id.btnInfoWindowDelete)!!

        editButton =
            view.findViewById<ImageButton>(R.id.btnInfoWindowEdit)!!

        shareButton =
            view.findViewById<ImageButton>(R.id.btnInfoWindowShare)!!

        titleView =
            view.findViewById<TextView>(R.id.tvTitle)!!

        snippetView =
            view.findViewById<TextView>(R.id.tvSnippet)!!

        imageButton =
            view.findViewById<ImageButton>(R.id.btnInfoWindowImage)!!

        infoImage =
            view.findViewById<ImageButton>(R.id.imgInfowindow)!!

        // `MapFragment.googleMap` is read once, when this object is built; the 19 dp value is
        // converted to pixels before it is passed.
        mapWrapper.setup(
            MapFragment.googleMap,
            DimenUtils.dpToPx(19)
        )

        elevationTouchListener =
            ElevationChartTouchListener(
                this,
                elevationChartButton,
                background
            )

        elevationChartButton.setOnTouchListener(elevationTouchListener)

        deleteTouchListener =
            DeleteTouchListener(
                this,
                deleteButton,
                background
            )

        deleteButton.setOnTouchListener(deleteTouchListener)

        editTouchListener =
            EditTouchListener(
                this,
                editButton,
                background
            )

        editButton.setOnTouchListener(editTouchListener)

        shareTouchListener =
            ShareTouchListener(
                this,
                shareButton,
                background
            )

        shareButton.setOnTouchListener(shareTouchListener)

        imageTouchListener =
            ImageTouchListener(
                this,
                imageButton,
                background
            )

        imageButton.setOnTouchListener(imageTouchListener)

        infoImageTouchListener =
            InfoImageTouchListener(
                this,
                infoImage,
                background
            )

        infoImage.setOnTouchListener(infoImageTouchListener)
    }

    override fun getInfoContents(marker: Marker): View {
        // The marker must be assigned before the view is shown, or a listener would still hold the
        // previously shown marker.
        elevationTouchListener.marker = marker
        deleteTouchListener.marker = marker
        editTouchListener.marker = marker
        shareTouchListener.marker = marker
        imageTouchListener.marker = marker
        infoImageTouchListener.marker = marker

        mapWrapper.marker = marker

        mapWrapper.infoWindow = view

        // Resetting is needed because the view is reused. For example, an elevation button shown
        // for a polyline would otherwise stay visible on a plain marker. Clipping is also reset,
        // since only shape images turn it on.
        shareButton.visibility = View.GONE
        editButton.visibility = View.GONE
        elevationChartButton.visibility = View.GONE
        imageButton.visibility = View.GONE
        titleView.visibility = View.GONE
        snippetView.visibility = View.GONE
        infoImage.visibility = View.GONE
        infoImage.clipToOutline = false

        val title = marker.title


        // A whitespace-only title such as "  " trims to empty, so the title view stays hidden.
        if (title != null) {
            if (title.trim().toString() != "") {
                titleView.text = title
                titleView.visibility = View.VISIBLE
            }
        }

        val snippet = marker.snippet


        if (snippet != null) {
            if (snippet.trim().toString() != "") {
                snippetView.text = snippet
                snippetView.visibility = View.VISIBLE
            }
        }

        // For `MarkerData` the tag itself is the data. For a `Polyline`, `Polygon` or `Circle`,
        // the data is that shape's own tag. Any other tag type yields null, and no buttons are
        // shown.
        if (marker.tag != null) {
            var itemData: Any?
            if (marker.tag is MarkerData) {
                itemData = marker.tag
            } else if (marker.tag is Polyline) {
                itemData = (marker.tag as Polyline).tag
            } else if (marker.tag is Polygon) {
                itemData = (marker.tag as Polygon).tag
            } else if (marker.tag is Circle) {
                itemData = (marker.tag as Circle).tag
            } else {
                itemData = null
            }

            // Edit appears for every data item, share for all except `CircleData`, and the
            // elevation chart only for polylines. A circle shows only edit, while a polyline shows
            // edit, share and chart.
            if (itemData != null) {
                editButton.visibility = View.VISIBLE
                if (itemData !is CircleData) {
                    shareButton.visibility = View.VISIBLE
                }
                if (marker.tag is Polyline) {
                    elevationChartButton.visibility = View.VISIBLE
                }


                // An empty image string counts as no image. Clipping to the outline is turned on
                // only for shapes that have an image; plain markers keep it off.
                val image = when (val item = marker.tag) {
                    is MarkerData -> item.markerimage.takeIf { it != "" }
                    is Polyline -> {
                        (item.tag as PolylineData?)
                            ?.takeIf { it.polyimage != "" }
                            ?.also {
                                infoImage.setClipToOutline(true)
                            }?.polyimage
                    }

                    is Polygon -> {
                        (item.tag as PolygonData?)
                            ?.takeIf { it.polyimage != "" }
                            ?.also {
                                infoImage.setClipToOutline(true)
                            }?.polyimage
                    }

                    is Circle -> {
                        (item.tag as CircleData?)
                            ?.takeIf { it.circleimage != "" }
                            ?.also {

                                infoImage.setClipToOutline(true)
                            }?.circleimage
                    }
                    else -> null
                }
                if (image != null) {
                    // The stored image string is parsed as a URI and loaded directly into the
                    // button.
                    infoImage.setImageURI(
                        image.toUri()
                    )

                    infoImage.visibility = View.VISIBLE
                }
            }
        }

        return view
    }

    /**
     * Returning null keeps the default window frame and leaves the inner content to
     * `getInfoContents`.
     */
    override fun getInfoWindow(marker: Marker): View? {
        return null
    }
}
