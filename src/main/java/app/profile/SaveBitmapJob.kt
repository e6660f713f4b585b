/*
 * Saves a bitmap to the gallery off the main thread, then reports the outcome as a text event.
 */
package app.profile

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves a bitmap on the IO dispatcher and emits the result message.
 */
internal class SaveBitmapJob(
    private val viewModel: UserViewModel,
    private val context: Context,
    private val bitmap: Bitmap
) {
    suspend fun run() {
        // Only the save runs on Dispatchers.IO; withContext returns its Boolean to the caller's
        // own context.
        val saved = withContext(Dispatchers.IO) {
            (SaveBitmapToGalleryCoroutine(viewModel, context, bitmap, null) as suspend CoroutineScope.() -> Boolean).invoke(this)
        }
        // The emit happens after the save has finished, so the message always reflects the actual
        // result.
        viewModel._mutableEvents.emit(if (saved) "保存成功" else "保存失败")
    }
}
