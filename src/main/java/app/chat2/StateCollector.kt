/*
 * Handles values from one of several flows, chosen by kind, and casts source and owner to the
 * types that kind needs. A kind with no branch ignores every value.
 */
package app.chat2

import androidx.activity.BackEventCompat
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.call.ui.CallViewModel
import app.call.ui.NegotiationTimeoutCheck
import app.call.ui.RtcState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// 0: list scroll state, 1: call negotiation timeout, 3: back gesture progress.
internal class StateCollector(
    private val kind: Int,
    private val source: Any,
    private val owner: Any,
) : FlowCollector<Any?> {
    /**
     * In the back-gesture form, progress becomes source and active becomes owner, so kind 3 writes
     * both.
     */
    constructor(progress: MutableFloatState, active: MutableState<Boolean>) : this(3, progress, active)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val showScrollbarContent = value as Boolean
                // Emissions during a scroll are ignored; when the scroll stops, owner becomes true
                // only if item 0 is the first visible item.
                if (!showScrollbarContent) {
                    val it = (source as LazyListState).firstVisibleItemIndex
                    val visibleChildren = it == 0
                    (owner as MutableState<Boolean>).value = visibleChildren
                }
            }
            1 -> {
                val state = value as RtcState
                (source as CallViewModel).apply {
                    // Every state change cancels the pending check, so leaving NEGOTIATING stops
                    // it and entering NEGOTIATING again launches a fresh one.
                    timeoutJob?.cancel()
                    if (state == RtcState.NEGOTIATING) {
                        timeoutJob = (owner as CoroutineScope).launch(block = NegotiationTimeoutCheck(this))
                    }
                }
            }
            3 -> {
                val backEvent = value as BackEventCompat
                (owner as MutableState<Boolean>).value = true
                (source as MutableFloatState).floatValue = backEvent.progress
            }
        }
    }
}
