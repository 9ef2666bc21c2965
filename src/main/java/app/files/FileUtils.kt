package app.files

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.drabelor.App
import java.io.File

/** File helpers for the app's folders under [App.baseFolder] (/kml/, /mbtiles/, /tiles/). */
object FileUtils {

    /**
     * Copies the document at [uri] into [folder] (e.g. "/kml/") under the base folder, keeping its
     * display name (numbered when taken) and giving it the extension [ext]. Returns the new file's
     * path, or null.
     */
    @JvmStatic
    fun copyUriToFolder(context: Context, uri: Uri?, folder: String, ext: String): String? {
        if (uri == null) return null
        return try {
            var name = uri.takeIf { it.scheme == "file" }?.lastPathSegment ?: ("import_" + System.currentTimeMillis())
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (index >= 0 && cursor.moveToFirst()) cursor.getString(index)?.let { name = it }
            }
            if (!name.endsWith(".$ext", ignoreCase = true)) name = "${name.substringBeforeLast('.')}.$ext"
            val dir = File(App.baseFolder + folder)
            dir.mkdirs()
            var target = File(dir, name)
            // A copy never overwrites an earlier one of the same name (two photos both called image.jpg).
            var copies = 0
            while (target.exists()) target = File(dir, "${name.substringBeforeLast('.')}_${++copies}.$ext")
            context.contentResolver.openInputStream(uri)?.use { input ->
                target.outputStream().use { input.copyTo(it) }
            } ?: return null
            target.path
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun deleteRecursive(file: File) {
        file.deleteRecursively()
    }

    /** Total size in bytes of the files under [dir]. */
    @JvmStatic
    fun folderSize(dir: File): Long = dir.walk().filter { it.isFile }.sumOf { it.length() }

    /** The files directly in [dir] whose extension is one of [extensions]. */
    @JvmStatic
    fun listFiles(dir: File, extensions: Array<String>): Array<File> =
        dir.listFiles { f -> f.isFile && extensions.any { f.extension.equals(it, ignoreCase = true) } } ?: arrayOf()
}
