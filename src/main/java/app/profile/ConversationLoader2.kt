/*
 * Loads the conversations that can be shared to into ContactViewModel state. It first marks
 * loading and clears any earlier share state. It then reads one snapshot of the conversation
 * table, keeps conversations that are visible, valid and shareable to selfProfile, and stores them
 * as share items.
 */
package app.profile

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class ConversationLoader2(
    private val viewModel: ContactViewModel,
    private val selfProfile: UserDetailUiState,
) {
    suspend fun load() {
        viewModel._state.update {
            it.copy(
                loading = true,
                sharing = false,
                shareTarget = null,
                shareError = null,
            )
        }
        // Any failure while reading or filtering gives an empty list, so loading is still reset
        // afterwards.
        val items = runCatching {
            // first() takes the current contents once instead of observing later changes.
            viewModel.database.conversationDao().getAll()
                .first()
                .asSequence()
                .filter { it.isVisible() }
                .filter { it.isValid() }
                .filter { it.isShareableTo(selfProfile) }
                .map { it.toShareItem() }
                .toList()
        }.getOrDefault(emptyList())
        viewModel._state.update { it.copy(loading = false, sharing = false, conversations = items) }
    }
}
