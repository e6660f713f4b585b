package app.profile

import app.chat.ChatStore
import kotlinx.coroutines.flow.update
import timber.log.Timber

class MessageCacheLoader(
    private val store: ChatStore,
    private val conversationId: String,
) {
    suspend fun load() {
        store.state.update { it.copy(isLoading = true) }
        // A failing cache read is logged and treated as an empty list, so isLoading is still
        // cleared below.
        val cached = runCatching { store.database.messageDao().findByType(conversationId, 1000) }.onFailure { Timber.w(it, "loadCache failed") }.getOrDefault(emptyList())
        store.messages = cached
        store.state.update { it.copy(isLoading = false, renderCount = cached.size, canLoadMore = cached.size < 1000) }
        val zid = store.state.value.conversationId.trim()
        // Newer messages are requested only when the state's conversation id is non-blank.
        if (!zid.isBlank()) store.loadNewer(zid)
    }
}
