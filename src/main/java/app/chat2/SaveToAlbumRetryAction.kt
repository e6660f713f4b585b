/*
 * Saves the image at the given path to the album on the IO dispatcher and returns the launched
 * Job.
 */
package app.chat2

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.component.MessageEvents

fun CoroutineScope.SaveToAlbumRetryAction(context: Context, path: String) = launch {
    val saved = withContext(Dispatchers.IO) {
        SaveImageCoroutine(context, path).run()
    }
    // The save result selects one of two fixed messages to emit.
    MessageEvents.emitMessage(if (saved) "\u5df2\u4fdd\u5b58\u5230\u76f8\u518c" else "\u4fdd\u5b58\u5931\u8d25")
}
