package app.common

/** The draw tool in use ("" when none). */
object AppState {
    /**
     * Java code reads this as AppState.getActiveTool(), with no INSTANCE needed.
     */
    @JvmStatic
    var activeTool: String = ""
}
