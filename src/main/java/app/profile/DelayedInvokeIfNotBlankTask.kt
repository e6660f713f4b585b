/*
 * Builds a coroutine block that waits 1800 ms and runs the callback, but only when the profile has
 * a non-blank notice or error.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

fun DelayedInvokeIfNotBlankTask(
    profile: GroupDetailUiState,
    callback: () -> Unit,
): suspend CoroutineScope.() -> Unit {
    return {
        if (!profile.actionNotice.isNullOrBlank() || !profile.actionError.isNullOrBlank()) {
            delay(1800)
            callback()
        }
    }
}
