package app.drawer

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import app.map.model.MarkerData
import app.settings.SettingsFragment
import com.drabelor.mgrsutmmappro.R

/**
 * Loads a marker's icon: the drawable that its markericon names, else the plain pin, tinted with
 * the marker's colour and sized by the markerSize preference.
 */
class MarkerIconLoader {

    interface Callback {
        fun onBitmapLoaded(bitmap: Bitmap)
    }

    companion object {
        @JvmStatic
        fun loadIcon(activity: Activity, data: MarkerData, callback: Callback) {
            val resources = activity.resources
            val named = resources.getIdentifier(data.markericon, "drawable", activity.packageName)
            val drawable = ContextCompat.getDrawable(activity, if (named != 0) named else R.drawable.ic_marker)!!.mutate()
            drawable.setTint(data.color)
            val size = (SettingsFragment.Prefs.getMarkerSize() * resources.displayMetrics.density).toInt()
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            drawable.setBounds(0, 0, size, size)
            drawable.draw(Canvas(bitmap))
            callback.onBitmapLoaded(bitmap)
        }
    }
}
