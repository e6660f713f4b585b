/*
 * Copies a content URI chosen for a complaint into a temporary cache file and wraps it as a
 * multipart "file" part for upload. The MIME type, an extension derived from it and a display name
 * are read from the content resolver before the stream is copied. It returns null when the string
 * fails to parse or no input stream opens. If the copy throws, it deletes the temp file and
 * rethrows the error. The returned UploadPart carries the File, which stays in the cache after
 * this method returns.
 */
package app.profile

import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

internal class UploadUriCopier(
    private val owner: ComplaintImageViewModel,
    private val uriString: String
) {
    suspend fun copyToCache(): UploadPart? {
        val uri = runCatching { Uri.parse(uriString) }.getOrNull() ?: return null
        val context = owner.context
        val resolver = context.contentResolver
        val mimeType = resolver.getType(uri) ?: "application/octet-stream"
        // "image/png" gives "png", the fallback type gives "octet-stream", and a type without "/"
        // gives "bin".
        val extension = mimeType.substringAfterLast("/", "bin")
        val displayName = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (columnIndex >= 0) cursor.getString(columnIndex) else null
            } else null
        }.takeUnless { it.isNullOrBlank() }
            ?: ("complaint_${UUID.randomUUID()}.$extension")
        // The display name becomes the temp file's suffix, so the stored file and the uploaded
        // part name end alike.
        val tempFile = File.createTempFile("complaint_upload_", "_$displayName", context.cacheDir)

        val copied = try {
            resolver.openInputStream(uri)?.use { input ->
                FileOutputStream(tempFile).use { output -> input.copyTo(output) }
                true
            } ?: false
        } catch (e: Exception) {
            runCatching { tempFile.delete() }
            throw e
        }
        // A null stream means nothing was copied, so the empty temp file is removed before
        // returning null.
        if (!copied) {
            runCatching { tempFile.delete() }
            return null
        }

        return UploadPart(
            file = tempFile,
            part = MultipartBody.Part.createFormData(
                "file", displayName,
                tempFile.asRequestBody(mimeType.toMediaTypeOrNull())
            )
        )
    }
}
