package app.profile

import kotlinx.coroutines.flow.update
import timber.log.Timber

class MessageCacheLoader(
    private val store: ChatStore,
    private val conversationId: String,
) {
    suspend fun load() {
        store._state.update { it.copy(loading = true) }
        // A failing cache read is logged and treated as an empty list, so loading is still
        // cleared below.
        val cached = runCatching { store.database.messageDao().loadLatest(conversationId, 1000) }.onFailure { Timber.w(it, "loadCache failed") }.getOrDefault(emptyList())
        store.messages = cached
        store._state.update { it.copy(loading = false, totalLoaded = cached.size, noMore = cached.size < 1000) }
        val zid = store.state.value.conversationId.trim()
        // The current query is run over the loaded rows only when the state's conversation id is
        // non-blank.
        if (!zid.isBlank() && store._state.value.query.isNotBlank()) store.search(store._state.value.query)
    }
}
