package app.tiles

import app.filelist.MapStyles
import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider
import java.io.File
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL

/**
 * Tiles from a url template with {x}, {y} and {z}. Each fetched tile is kept as <z>/<x>/<y> in the
 * folder MapStyles.TileLocator names for the template, and served from there once kept.
 */
class CustomUrlTileProvider(private val urlTemplate: String) : TileProvider {
    private val folder = MapStyles.TileLocator.tileDirectory(urlTemplate)

    override fun getTile(x: Int, y: Int, zoom: Int): Tile? {
        // The file path holds zoom, x and y, so each tile of a template has its own file.
        val file = File(folder, "$zoom/$x/$y")
        return try {
            // A kept file is served without any network call, so a kept tile stays as it is until
            // its file is deleted.
            val data = if (file.exists()) file.readBytes() else {
                val url = urlTemplate.replace("{x}", x.toString()).replace("{y}", y.toString()).replace("{z}", zoom.toString())
                URL(url).readBytes().also {
                    // This runs only after readBytes has returned, so a failed download writes no
                    // file.
                    file.parentFile?.mkdirs()
                    file.writeBytes(it)
                }
            }
            // Every tile is reported as 256 by 256 pixels, whatever size the server sent.
            Tile(256, 256, data)
        } catch (e: MalformedURLException) {
            // NO_TILE tells the map there is no tile here, so a bad template is not retried.
            TileProvider.NO_TILE
        } catch (e: IOException) {
            // Null marks the tile as unavailable for now, so the map may ask for it again.
            null
        }
    }
}
