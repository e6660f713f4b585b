/*
 * Does nothing without a timeout, or when visible is false and enabled is false. Otherwise it
 * scrolls to the top and, after the animation ends, sets visible to true if enabled.
 */
package app.chat2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

internal class VisibilityUpdater internal constructor(
    private val timeout: Long?,
    private val enabled: Boolean,
    private val holder: LazyListState,
    private val visible: MutableState<Boolean>,
) {
    suspend fun run() {
        if (timeout == null) return
        if (!visible.value && !enabled) return
        holder.animateScrollToItem(0)
        if (enabled) {
            visible.value = true
        }
    }
}
