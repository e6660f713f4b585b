/*
 * Suspend block that, if the phone-edit state reports success when it runs, waits one second and
 * then calls onDelay; otherwise it returns at once.
 */
package app.profile

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class DelayedInvokeCoroutine(private val onDelay: () -> Unit, private val uiState: State<ProfilePhoneEditUiState>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (uiState.value.success) {
            kotlinx.coroutines.delay(1000L)
            onDelay()
        }
    }
}
