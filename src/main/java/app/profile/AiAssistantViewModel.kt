/*
 * Holds the AI tool's UI state in a StateFlow and starts generation requests. generate hands the
 * caller's send function and this view model to a SendAiChatTask running in viewModelScope.
 * resetState replaces the whole state with a fresh default.
 */
package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiCaller
import app.network.NetworkConfig
import com.obmevio.kxmysc.android.core.network.ApiResponse
import com.obmevio.kxmysc.android.core.network.api.AiApi
import com.obmevio.kxmysc.android.core.network.api.AiContentResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AiAssistantViewModel(
    val apiCaller: ApiCaller,
    val aiApi: AiApi,
    networkConfig: NetworkConfig
) : ViewModel() {
    /**
     * Internal rather than private, so other code in the module can write it; the UI reads the
     * read-only state below.
     */
    internal val _state = MutableStateFlow(AiToolUiState())
    val state: StateFlow<AiToolUiState> = _state.asStateFlow()

    fun generate(onSend: suspend () -> ApiResponse<AiContentResponse>) {
        // Runs in viewModelScope, so clearing the view model cancels the task and the result may
        // never arrive.
        viewModelScope.launch(
            block = SendAiChatTask(
                viewModel = this@AiAssistantViewModel,
                onSend = onSend
            )
        )
    }

    /**
     * Replaces the state only; a task started by generate keeps running.
     */
    fun resetState() {
        _state.value = AiToolUiState()
    }
}
