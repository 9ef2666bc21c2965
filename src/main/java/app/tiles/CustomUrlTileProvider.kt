package app.tiles

import com.google.android.gms.maps.model.UrlTileProvider
import java.net.MalformedURLException
import java.net.URL

/** Tiles from a url template with {x}, {y} and {z}. */
class CustomUrlTileProvider(private val urlTemplate: String) : UrlTileProvider(256, 256) {
    override fun getTileUrl(x: Int, y: Int, zoom: Int): URL? {
        val url = urlTemplate.replace("{x}", x.toString()).replace("{y}", y.toString()).replace("{z}", zoom.toString())
        return try {
            URL(url)
        } catch (e: MalformedURLException) {
            null
        }
    }
}
