/*
 * Turns a stored message row into a search result when the row matches the query held in lower,
 * and returns null when it does not. Text messages match on their content string. Other types
 * match on the name field of their content, which may be a map or a JSON object string. The row's
 * raw JSON is parsed once, and both the content and the sender fields are read from it. A blank
 * sender name falls back to a member label or to defaultPeer.
 */
package app.profile

import app.util.resolveImageUrl
import com.obmevio.kxmysc.android.core.database.entity.MessageEntity
import com.obmevio.kxmysc.android.core.model.MessageType
import com.squareup.moshi.JsonAdapter

internal class MessageSearchMapper(
    private val chatStore: ChatStore,
    private val lower: String,
    private val jsonMapAdapter: JsonAdapter<Map<String, Any?>?>,
    private val anonymousChat: Boolean,
    private val defaultPeer: String,
) : (MessageEntity) -> ChatHistoryResultUi? {

    override fun invoke(row: MessageEntity): ChatHistoryResultUi? {
        // JSON that fails to parse becomes null, so the content and sender fields fall back to
        // their defaults instead of throwing.
        val dataMap = runCatching { jsonMapAdapter.fromJson(row.rawJson) }.getOrNull()
        val dataObj = dataMap?.get("content")
        var keyword = ""
        var match = false

        if (row.messageType == MessageType.TEXT.code) {
            keyword = dataObj as? String ?: ""
            // For example, content "Hello" with lower "ell" matches. An empty lower matches every
            // row, because any string contains the empty string.
            match = keyword.lowercase().contains(lower)
        } else {
            val resolvedData =
                when (dataObj) {
                    is Map<*, *> -> @Suppress("UNCHECKED_CAST") (dataObj as Map<String, Any?>)

                    is String -> {
                        val trimmed = dataObj.trim() // 去除首尾空格
                        // Only strings wrapped in braces are parsed again, so plain text content
                        // gives no name and only an empty query can match it.
                        if (trimmed.startsWith("{") && trimmed.endsWith("}")) {
                            runCatching { jsonMapAdapter.fromJson(trimmed) }.getOrNull()
                        } else {
                            null
                        }
                    }

                    else -> null
                }
            keyword = resolvedData?.get("name") as? String ?: ""
            match = keyword.lowercase().contains(lower)
            // The content preview replaces a blank name only for display, after the match has
            // already been decided on the blank name.
            keyword = if (keyword.isBlank()) row.contentPreview else keyword
        }
        if (!match) {
            return null
        }

        val sendName = dataMap?.get("sendNickName") as? String ?: ""
        val headImage = dataMap?.get("sendHeadImage") as? String
        return ChatHistoryResultUi(
            row.localId,
            row.serverId,
            row.sendTime,
            row.messageType,
            if (sendName.isBlank()) {
                // Rows from anonymous chats, or rows with no senderId, show defaultPeer; the
                // others show a member label built from the sender id.
                if (row.senderId != null && !anonymousChat) "成员${row.senderId}" else defaultPeer
            } else {
                sendName
            },
            resolveImageUrl(headImage, headImage, chatStore.networkConfig),
            keyword,
            row.messageType == MessageType.FILE.code,
        )
    }
}
