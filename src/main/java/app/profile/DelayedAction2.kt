/*
 * Shows the state's result message, if any, then waits 700 ms and calls onFinished; with no
 * message it returns without ever calling onFinished.
 */
package app.profile

import androidx.compose.runtime.State
import app.ui.component.MessageEvents
import kotlinx.coroutines.delay

internal suspend fun DelayedAction(
    onFinished: () -> Unit,
    state2: State<GroupDetailState2>
) {
    val resultMessage = state2.value.resultMessage
    if (resultMessage.isNullOrBlank()) return
    MessageEvents.emitMessage(resultMessage)
    delay(700)
    onFinished()
}
