package app.preview

import app.chat.getLong
import app.chat.getString
import app.text.MessageContentFormatter
import com.obmevio.kxmysc.android.core.model.MessageType
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Preview texts of chat messages, as stored in message.content_preview and conversation.last_message.
 */
object MessagePreviews {
    private val mapAdapter = Moshi.Builder().build()
        .adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    /** Media and cards get a bracketed label; text keeps its words, emoji tokens shown as [name]. */
    fun previewText(messageType: Int, content: String): String = when (messageType) {
        MessageType.TEXT.code -> MessageContentFormatter.format(content)
        MessageType.IMAGE.code -> "[图片]"
        MessageType.VIDEO.code -> "[视频]"
        MessageType.AUDIO.code -> "[语音]"
        MessageType.FILE.code -> field(content, "name")?.let { "[文件] $it" } ?: "[文件]"
        MessageType.USER_CARD.code -> field(content, "nickName")?.let { "[个人名片] $it" } ?: "[个人名片]"
        MessageType.GROUP_CARD.code -> field(content, "groupName")?.let { "[群名片] $it" } ?: "[群名片]"
        else -> content
    }

    /** A quoted reply keeps its own text on the first line and the quote on the second. */
    fun withQuote(preview: String, quoteSenderName: String?, quotePreview: String?): String {
        if (quotePreview.isNullOrBlank()) return preview
        val quote = if (quoteSenderName.isNullOrBlank()) quotePreview else "$quoteSenderName: $quotePreview"
        return "$preview\n引用: $quote"
    }

    /** System messages are numbered by seqNo (the offline watermark), else by id. */
    fun systemMessageId(data: Map<String, Any?>): Long? = data.getLong("seqNo") ?: data.getLong("id")

    private fun field(json: String, key: String): String? =
        runCatching { mapAdapter.fromJson(json) }.getOrNull()?.getString(key)?.takeIf { it.isNotBlank() }
}
