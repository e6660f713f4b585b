package app.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import app.ui.component.MessageEvents

/**
 * Writes the QR bitmap as a PNG into the shared images collection and emits one message, "保存成功"
 * or "保存失败".
 */
fun saveQrCodeToGallery(qrBitmap: Bitmap, context: Context) {
    val saved = runCatching {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "example_qr_" + System.currentTimeMillis() + ".png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // relative_path exists from API 29 only.
            if (Build.VERSION.SDK_INT >= 29) put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/ExampleApp")
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return@runCatching false
        resolver.openOutputStream(uri)?.use { qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: false
    }.getOrDefault(false)
    MessageEvents.emitMessage(if (saved) "保存成功" else "保存失败")
}
