package app.compass

/** The magnetic declination (degrees) applied to compass readings. */
object Compass {
    /**
     * ViewRotator adds this to each raw heading. A value of 0 leaves readings unchanged.
     */
    @JvmStatic
    var declination: Float = 0f
}
