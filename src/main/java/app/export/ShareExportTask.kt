package app.export

import android.content.Intent
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.map.model.MarkerData
import com.drabelor.App
import java.io.File

/**
 * The table export of markers (the export dialog's non-KML choice): writes title, snippet,
 * latitude and longitude as CSV under /export/ and opens the share sheet. Works on construction.
 */
class ShareExportTask(act: FragmentActivity, markers: ArrayList<MarkerData>, fileName: String) {
    init {
        val dir = File(App.baseFolder + "/export/")
        dir.mkdirs()
        val file = File(dir, (fileName.ifBlank { "markers" }) + ".csv")
        file.bufferedWriter().use { out ->
            out.write("title;snippet;latitude;longitude\n")
            for (marker in markers) {
                val latLng = marker.latLng
                out.write("${marker.title ?: ""};${marker.snippet ?: ""};${latLng.latitude};${latLng.longitude}\n")
            }
        }
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/csv"
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra(
            Intent.EXTRA_STREAM,
            FileProvider.getUriForFile(act, "com.example.mgrsutmmappro.fileprovider", file)
        )
        act.startActivity(Intent.createChooser(intent, null))
    }
}
