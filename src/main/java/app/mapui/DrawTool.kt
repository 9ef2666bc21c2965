package app.mapui

/** The draw tools, by the kind of placemark each draws. */
enum class DrawTool {
    /**
     * DrawTools matches on ordinal, so reordering these changes which tool starts.
     */
    LINE, POLY, NOTE, TARGET
}
