package app.compass

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View

/**
 * The compass: while it holds views, it turns them with the device's heading from the orientation
 * sensor, corrected by Compass.declination. animatedViews are the ones turned with an animation.
 */
class ViewRotator : SensorEventListener {
    @JvmField
    val views = ArrayList<View>()
    @JvmField
    val animatedViews = ArrayList<View>()

    private var sensorManager: SensorManager? = null

    fun addView(view: View) {
        if (!views.contains(view)) views.add(view)
        // The listener is registered only once, using the first view's context. Later views share
        // that registration.
        if (sensorManager == null) {
            sensorManager = view.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            @Suppress("DEPRECATION")
            sensorManager!!.registerListener(this, sensorManager!!.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Callers take a view out of views directly, so the sensor stops at the first reading after
        // the last one is gone.
        if (views.isEmpty()) {
            sensorManager?.unregisterListener(this)
            sensorManager = null
        }
        // The views are still turned after unregistering, but with views empty this does nothing.
        rotate(event.values[0] + Compass.declination)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /** Turns every view to the heading (degrees). */
    fun rotate(bearing: Float) {
        for (view in views) {
            // Negated, so a heading of 90 degrees sets the rotation to -90. This turns the view
            // against the device's turn.
            view.rotation = -bearing
        }
    }
}
