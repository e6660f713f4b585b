package app.chat2

import app.chat.ChatMessageUi
import app.chat.EmojiItem
import app.chat.MentionCandidateUi
import app.chat.PinnedMessageUi

/**
 * Immutable snapshot of the chat detail screen, replaced through copy(). The defaults describe an
 * idle screen with no conversation and no messages. Nullable fields stay null until there is
 * something to show: actionTarget is the message whose action sheet is open, previewTarget the
 * image shown full screen.
 */
data class ChatDetailUiState(
    val conversationId: String = "",
    val title: String = "",
    val messages: List<ChatMessageUi> = emptyList(),
    val input: String = "",
    val loading: Boolean = false,
    val sending: Boolean = false,
    val uploading: Boolean = false,
    val endReached: Boolean = false,
    val sendFailed: Boolean = false,
    val sendFailureMessage: String? = null,
    val loadingMore: Boolean = false,
    val quoteMessage: ChatMessageUi? = null,
    val locateToLocalId: Long? = null,
    val retryDisabledUntilMillis: Map<Long, Long> = emptyMap(),

    val atUserIds: List<Long> = emptyList(),
    val mentionPickerVisible: Boolean = false,
    val mentionCandidates: List<MentionCandidateUi> = emptyList(),
    val emojiPanelVisible: Boolean = false,
    val emojiItems: List<EmojiItem> = emptyList(),
    val pinnedMessage: PinnedMessageUi? = null,
    val pinnedDismissedTemporarily: Boolean = false,
    val isReceipt: Boolean = false,
    val readLeaf: ReadLeafState? = null,
    val memberCardForbiddenTip: String? = null,
    val notAllowInputTip: String? = null,
    val actionTarget: ChatMessageUi? = null,
    val previewTarget: String? = null,
)
