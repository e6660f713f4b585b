/*
 * Records the message and the reported layout bounds as the current menu anchor each time it is
 * invoked.
 */
package app.chat2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import app.chat.ChatMessageUi

/**
 * Callback storing the latest message action anchor.
 */
internal class BoundsStateLambda(
    private val source: ChatMessageUi,
    private val state: MutableState<MessageMenuAnchor?>,
    private val kind: Int
) : (Rect) -> Unit {
    override fun invoke(bounds: Rect) {
        // Each call replaces the previous anchor, so the most recent bounds win.
        state.value = MessageMenuAnchor(source, bounds)
    }
}
