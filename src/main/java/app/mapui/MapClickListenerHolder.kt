package app.mapui

import com.google.android.gms.maps.GoogleMap

/** Holds a map click listener to restore later. */
class MapClickListenerHolder(val listener: GoogleMap.OnMapClickListener?)
