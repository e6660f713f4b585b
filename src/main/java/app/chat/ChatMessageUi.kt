/*
 * Holds one chat message for display, flattening text, media, file, audio, card and quote data
 * into nullable properties next to status and receipt counts.
 */
package app.chat

/**
 * localId is required while serverId may be null; sender display and receipt fields have defaults,
 * so callers may omit them.
 */
data class ChatMessageUi(
    val localId: Long,
    val serverId: Long?,
    val senderId: Long?,
    val isSelf: Boolean,
    val preview: String,
    val rawTextContent: String? = null,
    val sendTime: Long,
    val messageType: Int,
    val mediaUrl: String?,
    val mediaActionUrl: String?,
    val fileName: String?,
    val fileSizeBytes: Long?,
    val fileActionUrl: String?,
    val audioDurationSec: Int?,
    val audioActionUrl: String?,
    val cardTitle: String?,
    val cardAvatarUrl: String?,
    val cardTargetId: Long?,
    val quoteMessageId: Long?,
    val quoteSenderName: String?,
    val quotePreview: String?,
    val status: Int,
    val senderName: String? = null,
    val senderAvatarUrl: String? = null,
    val senderRole: Int = 0,
    val receipt: Boolean = false,
    val receiptOk: Boolean = false,
    val readedCount: Int = 0
) {
    companion object
}
