package app.profile

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

/** Shows [hint] in the snackbar (the nickname save's answer); suspends until it is dismissed. */
class ActionCoroutine(
    private val snackbarState: SnackbarHostState,
    private val hint: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snackbarState.showSnackbar(hint)
    }
}
