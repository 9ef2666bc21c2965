package app.mapui

import app.drawer.CircleDrawer
import app.drawer.MarkerDrawer
import app.drawer.PolygonDrawer
import app.drawer.PolylineDrawer

/** Starts the draw tool of one placemark kind (a [Vector_Ids] ordinal). */
object UtmConvertService {
    @JvmStatic
    fun setPlacemarks(visible: Boolean, kind: Int) {
        when (kind) {
            Vector_Ids.LINE.ordinal -> PolylineDrawer.setup()
            Vector_Ids.POLY.ordinal -> PolygonDrawer.setupView()
            Vector_Ids.NOTE.ordinal -> MarkerDrawer.initViews()
            Vector_Ids.TARGET.ordinal -> CircleDrawer.initViews()
        }
    }
}
