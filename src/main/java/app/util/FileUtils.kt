package app.util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Copies picked content into the app's cache so it can be uploaded as a file.
 */
object FileUtils {
    /**
     * The content of [uri] as a new file in the cache directory, named after the content's display
     * name when it has one; null when the content cannot be opened.
     */
    fun uriToFile(context: Context, uri: Uri): File? {
        val resolver = context.contentResolver
        val name = runCatching {
            resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { c ->
                if (c.moveToFirst()) c.getString(0) else null
            }
        }.getOrNull()?.takeIf { it.isNotBlank() } ?: uri.lastPathSegment?.takeIf { it.isNotBlank() } ?: "upload"
        val file = File.createTempFile("upload_", "_$name", context.cacheDir)
        val copied = runCatching {
            resolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } != null
        }.getOrDefault(false)
        if (!copied) {
            file.delete()
            return null
        }
        return file
    }
}
