package app.nearby

import app.settings.SettingsFragment
import com.google.android.gms.maps.model.LatLng
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.math.roundToInt

/**
 * Asks the elevation service for the heights at a line's points, on the worker thread that runs
 * it, and hands them to the callback in whole metres (null when the service gives no answer).
 */
class LineHeightsTask(val points: List<LatLng>, val callback: LoadCallback) : Runnable {

    interface LoadCallback {
        fun onHeightsLoaded(heights: ArrayList<Int>?)
    }

    override fun run() {
        val heights = try {
            // roundToInt rounds halves up (12.5 → 13) and throws on NaN, which ends in the catch.
            elevations(points).mapTo(ArrayList()) { it.roundToInt() }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Called once, on this thread; null after any failure.
        callback.onHeightsLoaded(heights)
    }

    companion object {
        /** Open-Elevation's public API, which needs no key; the "elevationUrl" preference replaces it. */
        const val DEFAULT_URL = "https://api.open-elevation.com/api/v1/lookup"

        /**
         * The heights in metres at [points], in their order: GET <url>?locations=lat,lng|lat,lng,
         * answered by {"results":[{"latitude":…,"longitude":…,"elevation":…}]}.
         */
        @JvmStatic
        fun elevations(points: List<LatLng>): List<Double> {
            // Without loaded prefs the default service is asked.
            val url = SettingsFragment.prefs?.getString("elevationUrl", DEFAULT_URL) ?: DEFAULT_URL
            // E.g. "45.0,7.5|45.1,7.6"; encoded whole, so '|' and ',' travel as %7C and %2C.
            val locations = points.joinToString("|") { "${it.latitude},${it.longitude}" }
            val connection = URL(url + "?locations=" + URLEncoder.encode(locations, "UTF-8")).openConnection() as HttpURLConnection
            try {
                // An HTTP error status makes inputStream throw, and missing fields throw
                // JSONException; both reach the caller.
                val results = JSONObject(connection.inputStream.bufferedReader().use { it.readText() }).getJSONArray("results")
                return List(results.length()) { results.getJSONObject(it).getDouble("elevation") }
            } finally {
                // Runs on success and on failure.
                connection.disconnect()
            }
        }
    }
}
