package app.profile

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.network.NetworkConfig
import com.obmevio.kxmysc.android.core.database.KxAppDatabase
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
    private val database: KxAppDatabase,
    private val moshi: Moshi,
    private val networkConfig: NetworkConfig,
) : ViewModel() {
    private val _state = MutableStateFlow(ChatUiState())
    private var searchJob: Job? = null
    val state: StateFlow<ChatUiState> = _state.asStateFlow()
    private var contacts: List<Any?> = emptyList()

    /** Filters the loaded message rows by the lowercase query and keeps at most 60 matches. */
    fun search(query: String) {
        // Matching is a case-insensitive substring test, so an empty query keeps every message
        // row.
        val needle = query.lowercase()
        val messageAdapter: JsonAdapter<Map<String, Any>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
        // In "p_" conversations the sender comes from the payload, with the title as fallback.
        // Otherwise it comes from the row's own user name.
        val conversation = _state.value.conversationId.startsWith("p_")
        val selfName = _state.value.title
        val matches = contacts.asSequence().filter { it is Map<*, *> }.mapNotNull { raw ->
            val row = raw.objectFields() ?: return@mapNotNull null
            if (row["k_type"].text("?") != "message") return@mapNotNull null
            val data = row["k_data"].objectFields() ?: return@mapNotNull null
            val payload = messageAdapter.fromJson(data["mysc_object"].text("{}")).objectFields()
            // Rows whose payload has no id are skipped.
            val id = payload?.get("id")?.longValue() ?: return@mapNotNull null
            val time = data["k_time"].longValue()
            val sender = if (conversation) payload["user_name"].text(selfName) else data["k_user_name"].text("")
            val messageText = payload["msg_text"].text("")
            val image = payload["image_thumb_url"].text("")
            val voice = payload["voice_url"].text("").isNotBlank()
            // Messages without text get a bracketed label, so a search for that label also finds
            // image, voice and other media messages.
            val text = when {
                messageText.isNotBlank() -> messageText
                image.isNotBlank() -> "[包含图片消息]"
                voice -> "[包含语音消息]"
                else -> "[多媒体信息消息]"
            }
            if (!text.lowercase().contains(needle)) return@mapNotNull null
            ChatMessageItem(id, time, sender, text)
        }.sortedByDescending { it.time }.take(60).toList()
        _state.update { it.copy(results = matches) }
    }

}
