/*
 * Holds one parsed chat message: its ids, type, preview text, send time and raw field map.
 */
package app.chat

data class ParsedMessage(
    val conversationId: String,
    val conversationType: Int,
    val targetId: Long?,
    val title: String,
    val senderId: Long?,
    val receiveId: Long?,
    val groupId: Long?,
    val serverId: Long?,
    val clientMsgId: String?,
    val messageType: Int,
    val preview: String,
    val sendTime: Long,
    val rawData: Map<String, Any?>
)
