/*
 * Immutable state for a chat history search; the defaults describe an empty, idle search with
 * noMore set and no error.
 */
package app.profile

data class ChatHistorySearchUiState(
    val conversationId: String = "",
    val title: String = "",
    val query: String = "",
    val results: List<ChatHistoryResultUi> = emptyList(),
    val loading: Boolean = false,
    val totalLoaded: Int = 0,
    val noMore: Boolean = true,
    val error: String? = null
)
