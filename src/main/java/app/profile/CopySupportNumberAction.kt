/*
 * Suspending action that shows a fixed confirmation snackbar and returns once showSnackbar
 * finishes, that is, when the snackbar is dismissed.
 */
package app.profile

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

class CopySupportNumberAction(
    private val snackbarHost: SnackbarHostState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        snackbarHost.showSnackbar("客服号已复制")
    }
}
