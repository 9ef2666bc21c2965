package app.map.info

import app.mapui.MapFragment

/** Gives the info window actions (MapClickHandler) the map screen they work on. */
class InfoWindowHelper(val fragment: MapFragment)
