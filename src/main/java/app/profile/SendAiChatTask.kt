/*
 * Builds a coroutine block that runs onSend through the view model's apiCaller and records the
 * outcome in the view model's state.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.ApiResponse
import com.obmevio.kxmysc.android.core.network.api.AiContentResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

fun SendAiChatTask(
    viewModel: AiAssistantViewModel,
    onSend: suspend () -> ApiResponse<AiContentResponse>,
): suspend CoroutineScope.() -> Unit {
    return {
        // Sets loading and clears the previous error before the request runs.
        viewModel._state.update { it.copy(loading = true, error = null) }
        // Any exception thrown inside runCatching goes to onFailure. Both branches clear loading,
        // and a null message falls back to a fixed text.
        runCatching { viewModel.apiCaller.requireData { onSend() }.content }
            .onSuccess { content ->
                viewModel._state.update { it.copy(loading = false, output = content) }
            }.onFailure { throwable ->
                viewModel._state.update { it.copy(loading = false, error = throwable.message ?: "请求失败") }
            }
    }
}
