/*
 * Immutable value type holding one chat-history row ready for display, with optional server id and
 * avatar.
 */
package app.profile

data class ChatHistoryResultUi(
    val localId: Long,
    val serverId: Long?,
    val sendTime: Long,
    val messageType: Int,
    val showName: String,
    val avatarUrl: String?,
    val previewText: String,
    val isFile: Boolean
)
