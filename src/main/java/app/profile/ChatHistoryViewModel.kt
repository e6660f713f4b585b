package app.profile

import androidx.lifecycle.ViewModel
import app.network.ApiCaller
import com.obmevio.kxmysc.android.core.network.api.MessageApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ChatHistoryViewModel(
    private val apiCaller: ApiCaller,
    private val messageApi: MessageApi
) : ViewModel() {
    /**
     * The state starts from a default ChatHistoryUiState. Only the read-only state is exposed, so
     * writes stay inside this view model.
     */
    private val mutableState: MutableStateFlow<ChatHistoryUiState> =
        MutableStateFlow(ChatHistoryUiState())
    val state: StateFlow<ChatHistoryUiState> = mutableState.asStateFlow()
}
