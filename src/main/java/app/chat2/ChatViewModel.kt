/*
 * Holds the chat detail screen state in one MutableStateFlow and shows it to the UI read-only.
 * Each public action reads a snapshot, returns early when no conversation is open (blank
 * conversationId), and often sets a busy flag at once. It then launches a helper object in
 * viewModelScope with that snapshot. Setting the flag before the launch means a second tap that
 * arrives before the coroutine starts is rejected by the guard. On clear, the shared tracker is
 * reset only if it still holds this conversation.
 */
package app.chat2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ContactSyncRepository
import app.chat.ConversationRepository
import app.chat.EmojiRepository
import app.chat.ObservableLoadingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** 聊天详情页 ViewModel */
class ChatViewModel(
    internal val repository: ConversationRepository,
    internal val emojiRepository: EmojiRepository,
    internal val contactSyncRepository: ContactSyncRepository,
    internal val activeConversationTracker: ObservableLoadingState
) : ViewModel() {

    /**
     * Writers change this only through update with copy, so two changes made close together are
     * applied in turn and neither is lost.
     */
    internal val uiState = MutableStateFlow(ChatDetailUiState())

    /**
     * Read-only view for the UI, so screens cannot write state directly.
     */
    val uiStateFlow: StateFlow<ChatDetailUiState> = uiState.asStateFlow()

    internal val pageSize = 30

    internal var pinnedMessageJob: Job? = null
    /** Retries made per failed message (local id); a message that leaves the page is dropped. */
    internal val pendingSends = mutableMapOf<Long, Int>()
    /** Earliest time (ms) of the next retry per failed message (local id). */
    internal val pendingUploads = mutableMapOf<Long, Long>()

    internal var inputRestrictionJob: Job? = null

    internal var loadJob: Job? = null

    private val shortIntervalMs = 1200L
    private val longIntervalMs = 30_000L

    /** 打开会话：切换到另一个会话时重置状态并重新启动加载、同步与已读上报。 */
    fun open(conversationId: String, title: String) {
        // The helper object itself is the coroutine body; the unchecked cast is what lets launch
        // accept it as a suspend CoroutineScope block.
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = SelectConversationLambda(this, conversationId, title, null) as suspend CoroutineScope.() -> Unit)
    }

    /** 加载会话 */
    internal fun startLoading() {
        // The snapshot is taken before loading is set, so FirstPageLoader receives the state as it
        // was before the load began.
        val current = uiState.value
        // Nothing can be loaded before a conversation is opened.
        if (current.conversationId.isBlank()) return

        // 标记加载中
        uiState.update { it.copy(loading = true) }

        viewModelScope.launch {
            FirstPageLoader(
                this@ChatViewModel,
                current
            ).invoke()
        }
    }

    /** 加载更多：分页历史 */
    fun loadMore() {
        val s = uiState.value
        // Rejects the call while the first page or another page is loading, or once the history is
        // exhausted. For example, with endReached true, scrolling to the top does nothing.
        if (s.loading || s.loadingMore || s.endReached || s.conversationId.isBlank()) return
        // Paging starts from the last message in the list; with an empty list there is nothing to
        // start from, so no page is requested.
        val last = s.messages.lastOrNull() ?: return
        uiState.update { it.copy(loadingMore = true) }

        viewModelScope.launch {
            ChatPageLoader(this@ChatViewModel, s, last).invoke()
        }
    }

    /** 当前会话已打开时，按给定 id 启动 MessageLocator */
    fun locateMessage(messageId: Long?) {
        if (messageId == null) return
        if (uiState.value.conversationId.isBlank()) return

        viewModelScope.launch {
            MessageLocator(this@ChatViewModel, messageId).invoke(this)
        }
    }

    /** 发送 */
    fun submit(input: String) {
        val s = uiState.value
        // sending and uploading block each other here and in sendSticker, so only one outgoing
        // message is in flight at a time.
        if (s.sending || s.uploading || s.conversationId.isBlank()) return
        // 立即更新状态，防止重复提交
        uiState.update {
            // Clears the previous failure so a stale error is not shown while the new send runs.
            it.copy(sending = true, sendFailed = false, sendFailureMessage = null)
        }

        viewModelScope.launch {
            // The receipt flag comes from the snapshot taken when the user submitted, not from
            // later state.
            sendTextContinuation(this@ChatViewModel, s, input, s.isReceipt)
        }
    }

    /** 发送表情 */
    fun sendSticker(url: String, send: suspend (String, String, String, Boolean) -> Boolean) {
        if (url.isBlank()) return
        val current = uiState.value
        if (current.uploading || current.sending) return
        if (current.conversationId.isBlank()) return

        // Marks uploading rather than sending, and this also blocks submit until the sticker send
        // finishes.
        uiState.update { it.copy(uploading = true, sendFailed = false, sendFailureMessage = null) }

        viewModelScope.launch {
            sendUploadContinuation(
                send =  send,
                state =  current,
                mediaUrl =  url,
                receipt =  current.isReceipt,
                viewModel =  this@ChatViewModel
            )
        }
    }

    /** 立即发出一段文字（骰子、猜拳），不经输入框。 */
    fun submitText(token: String) {
        val current = uiState.value
        if (current.conversationId.isBlank()) return
        // No busy flag is checked or set, so this can run alongside submit or sendSticker.
        viewModelScope.launch(block = SendInstantTokenAction(this, current, token))
    }

    /** 撤回自己的一条消息（按本地 id）。 */
    fun recallMessage(conversationId: String, messageLocalId: Long) {
        // The message is looked up by local id in the loaded list; if it is not loaded, the call
        // does nothing.
        val message = uiState.value.messages.find { it.localId == messageLocalId } ?: return
        // Only a message the server knows (it has a server id) can be recalled.
        val serverId = message.serverId ?: return
        viewModelScope.launch { recallMessageCoroutine(conversationId, serverId) }
    }

    /** 本地删除一条消息。 */
    fun deleteMessage(conversationId: String, messageLocalId: Long) {
        viewModelScope.launch { MessageDeleter(this@ChatViewModel, conversationId, messageLocalId).invoke() }
    }

    /** 重发一条失败的消息。 */
    fun retryBlockedMessage(messageLocalId: Long) {
        viewModelScope.launch { RetryFailedMessage(this@ChatViewModel, messageLocalId).run() }
    }

    override fun onCleared() {
        val conversationId = uiState.value.conversationId
        if (!conversationId.isBlank()) {
            // Resets the tracker only when it still holds this conversation id, so a conversation
            // registered later by another screen is left alone.
            activeConversationTracker.loading.compareAndSet(conversationId, null)
        }
    }
}
