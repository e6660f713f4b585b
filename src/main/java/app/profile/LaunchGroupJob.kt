package app.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun launchGroupJob(viewModel: ChatHistoryViewModel, conversationId: Long, type: String, status: Long) {
    // Tied to viewModelScope, so it is cancelled when the view model is cleared.
    viewModel.viewModelScope.launch { SystemMessageLoader(conversationId, status, viewModel, type).load() }
}
