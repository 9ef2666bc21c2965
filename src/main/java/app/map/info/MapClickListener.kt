package app.map.info

import com.google.android.gms.maps.model.Marker

/** The actions of the info window buttons; MapClickHandler carries them out. */
interface MapClickListener {
    /**
     * Each receives the touch listener's marker, which can be null.
     */
    fun onSelect(mapItem: Marker?)
    fun onInfoClicked(marker: Marker?)
    fun onMeasureClicked(mapItem: Marker?)
    fun onShowImages(marker: Marker?)
    fun onDeleteClicked(marker: Marker?)
    fun onDismiss()
}
