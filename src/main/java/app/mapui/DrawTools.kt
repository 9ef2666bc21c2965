package app.mapui

import app.drawer.CircleDrawer
import app.drawer.MarkerDrawer
import app.drawer.PolygonDrawer
import app.drawer.PolylineDrawer

/** Starts the draw tool of one placemark kind (a [DrawTool] ordinal). */
object DrawTools {
    /**
     * Lets Java call DrawTools.startTool directly.
     */
    @JvmStatic
    fun startTool(visible: Boolean, kind: Int) {
        // A kind that is no DrawTool ordinal starts nothing.
        when (kind) {
            DrawTool.LINE.ordinal -> PolylineDrawer.setup()
            DrawTool.POLY.ordinal -> PolygonDrawer.setupView()
            DrawTool.NOTE.ordinal -> MarkerDrawer.initViews()
            DrawTool.TARGET.ordinal -> CircleDrawer.initViews()
        }
    }
}
