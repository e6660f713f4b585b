/*
 * Holds chat-history search state for one screen. `messages` holds the loaded rows, and `search`
 * turns them into a result list written into `_state`, which observers read through the read-only
 * `state`. Each search reads the conversation id and title from the current state, so those values
 * are used as they stand when it runs.
 */
package app.profile

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.network.NetworkConfig
import com.obmevio.kxmysc.android.core.database.KxAppDatabase
import com.obmevio.kxmysc.android.core.database.entity.MessageEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ChatStore(
    savedStateHandle: SavedStateHandle,
    internal val database: KxAppDatabase,
    private val moshi: Moshi,
    internal val networkConfig: NetworkConfig,
) : ViewModel() {
    internal val _state = MutableStateFlow(ChatHistorySearchUiState())
    internal var searchJob: Job? = null
    val state: StateFlow<ChatHistorySearchUiState> = _state.asStateFlow()
    /**
     * Starts empty, so a search before rows are assigned publishes an empty result list.
     */
    internal var messages: List<MessageEntity> = emptyList()

    /** Filters the loaded message rows by the lowercase query and keeps at most 60 matches. */
    fun search(query: String) {
        val needle = query.lowercase()
        // A new adapter for Map<String, Any?> is built on every call and passed to the mapper
        // together with the lowercased needle.
        val messageAdapter: JsonAdapter<Map<String, Any?>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
        // In "p_" conversations the sender falls back to the title; otherwise to a member label.
        val conversation = _state.value.conversationId.startsWith("p_")
        val selfName = _state.value.title
        val matches = messages.mapNotNull(MessageSearchMapper(this, needle, messageAdapter, conversation, selfName))
            .sortedWith(SortByValueComparator()).take(60)
        _state.update { it.copy(results = matches) }
    }

}
