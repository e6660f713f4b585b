/*
 * Broadcasts trimmed, non-blank messages to every active collector. Nothing is replayed, so a
 * message emitted while no one collects is lost.
 */
package app.ui.component

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object MessageEvents {
    private val mutableEvents = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 8
    )

    val events: SharedFlow<String> = mutableEvents.asSharedFlow()

    fun emitMessage(message: String?) {
        val normalized = message?.trim().orEmpty()
        if (normalized.isEmpty()) {
            return
        }
        // This call never suspends and returns false, dropping the message, once eight are
        // buffered.
        mutableEvents.tryEmit(normalized)
    }
}
