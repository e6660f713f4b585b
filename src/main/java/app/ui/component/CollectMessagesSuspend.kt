/*
 * Suspends indefinitely, copying each shared message into the given state.
 */
package app.ui.component

import androidx.compose.runtime.MutableState

suspend fun collectMessages(message: MutableState<String?>) {
    MessageEvents.events
        .collect { message.value = it }
}
