/*
 * Display data for a pinned group message, including owner and manager flags.
 */
package app.chat

data class PinnedMessageUi(
    val groupId: Long,
    val messageId: Long,
    val rawType: Int,
    val preview: String,
    val senderName: String?,
    val sendTime: Long?,
    val isOwner: Boolean,
    val isManager: Boolean
)
