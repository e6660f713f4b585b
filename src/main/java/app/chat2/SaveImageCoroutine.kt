/*
 * Downloads an image through Coil and saves it as a JPEG in the shared Pictures media collection,
 * reporting success as a Boolean. run fetches a software bitmap, then saveImage inserts a
 * MediaStore row and writes the bytes. On Android Q and above, it then clears the pending flag to
 * publish the entry.
 */
package app.chat2

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment

internal class SaveImageCoroutine(private val context: Context, private val url: String) {
    suspend fun run(): Boolean {
        // Any exception thrown while loading or saving becomes false instead of propagating.
        return runCatching {
            val loader = coil.Coil.imageLoader(context)
            val request = coil.request.ImageRequest.Builder(context)
                .data(url)
                .allowHardware(false)
                .build()
            val result = loader.execute(request)
            saveImage(result)
        }.getOrDefault(false)
    }

    private fun saveImage(result: coil.request.ImageResult): Boolean {
        // A failed load or a drawable that is not a bitmap returns false before any row is
        // inserted.
        val successResult = result as? coil.request.SuccessResult ?: return false
        val drawable = successResult.drawable as? android.graphics.drawable.BitmapDrawable ?: return false
        val bitmap = drawable.bitmap ?: return false
        val resolver = context.contentResolver
        val name = "IMG_${System.currentTimeMillis()}.jpg"
        val values = android.content.ContentValues().apply {
            put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(android.provider.MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                put(android.provider.MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                // IS_PENDING keeps the entry hidden from other apps until writing finishes.
                put(android.provider.MediaStore.MediaColumns.IS_PENDING, 1)
            }
        }
        val collection = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val uri = resolver.insert(collection, values) ?: return false
        val written = runCatching {
            val opened = resolver.openOutputStream(uri) ?: return@runCatching false
            opened.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it)
            }
        }.getOrDefault(false)
        // Deletes the inserted row, so a failed write leaves no empty entry behind.
        if (!written) {
            resolver.delete(uri, null, null)
            return false
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // The values object is cleared and reused, so the update changes only IS_PENDING.
            values.clear()
            values.put(android.provider.MediaStore.MediaColumns.IS_PENDING, 0)
            resolver.update(uri, values, null, null)
        }
        return true
    }
}
