/*
 * Switches the chat store to a given conversation by setting its id and title, then starts loading
 * its cached messages.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ConversationTitleUpdater(
    private val viewModel: ChatStore,
    private val conversationId: String,
    private val title: String,
) {
    suspend fun update() {
        // Calling again with the current id changes nothing, even if the title differs.
        if (viewModel._state.value.conversationId != conversationId) {
            viewModel._state.update { it.copy(conversationId = conversationId, title = title) }
            // Launched in the store's scope, so update returns before loading finishes.
            viewModel.viewModelScope.launch { MessageCacheLoader(viewModel, conversationId).load() }
        }
    }
}
