package app.map.info

/** The two answers of a confirmation. */
interface ConfirmCallback {
    /**
     * Implementers must handle both; neither has a default body.
     */
    fun onCancel()
    fun onConfirm()
}
