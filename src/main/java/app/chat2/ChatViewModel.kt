package app.chat2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ContactSyncRepository
import app.chat.ConversationRepository
import app.chat.EmojiRepository
import app.chat.ObservableLoadingState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** 聊天详情页 ViewModel */
class ChatViewModel(
    private val repository: ConversationRepository,
    private val emojiRepository: EmojiRepository,
    private val contactSyncRepository: ContactSyncRepository,
    private val activeConversationTracker: ObservableLoadingState
) : ViewModel() {

    private val uiState = MutableStateFlow(ChatDetailUiState())

    val uiStateFlow: StateFlow<ChatDetailUiState> = uiState.asStateFlow()

    private val pageSize = 30

    private var sendJob: Job? = null
    private val pendingSends = mutableMapOf<Any, Any>()
    private val pendingUploads = mutableMapOf<Any, Any>()

    private var syncJob: Job? = null

    private var loadJob: Job? = null

    private val shortIntervalMs = 1200L
    private val longIntervalMs = 30_000L

    /** 加载会话 */
    private fun load() {
        // Snapshot taken before the loading flag is set; the loader receives the state as it was
        // before this call.
        val current = uiState.value
        // With no open conversation nothing is loaded and the loading flag stays unchanged.
        if (current.conversationId.isBlank()) return

        // 标记加载中
        uiState.update { it.copy(loading = true) }

        viewModelScope.launch {
            FirstPageLoader(
                viewModel =  this@ChatViewModel,
                current = current
            ).run()
        }
    }

    /** 加载更多：分页历史 */
    fun loadMore() {
        val s = uiState.value
        // Only one page request at a time, none while the first page is loading, and none once the
        // end is reached.
        if (s.loading || s.attemptingLoadMore || s.noMore || s.conversationId.isBlank()) return
        // An empty message list gives nothing to page from, so the flag is not set.
        val last = s.messages.lastOrNull() ?: return
        // Set before launching, so a second call returns at the guard above.
        uiState.update { it.copy(attemptingLoadMore = true) }

        viewModelScope.launch {
            ChatPageLoader(this@ChatViewModel, s, last).run()
        }
    }

    /** 当前会话已打开时，按给定 id 启动 StateWatcher */
    fun watchState(conversationId: Long?) {
        if (conversationId == null) return
        // The watcher starts only while a conversation is open.
        if (uiState.value.conversationId.isBlank()) return

        viewModelScope.launch {
            StateWatcher(this@ChatViewModel, conversationId).run()
        }
    }

    /** 发送 */
    fun submit(input: String) {
        val s = uiState.value
        // Text and sticker sends exclude each other; either flag blocks a new send.
        if (s.sending || s.sendingSticker || s.conversationId.isBlank()) return
        // 立即更新状态，防止重复提交
        uiState.update {
            it.copy(sending = true, hasError = false, errorMessage = null, textSent = false)
        }

        viewModelScope.launch {
            SubmitTextJob(this@ChatViewModel, s,  input).run()
        }
    }

    /** 发送表情 */
    fun sendSticker(url: String, receipt: h4.q_2) {
        if (url.isBlank()) return
        val current = uiState.value
        // Same exclusion as text sending: a sticker waits until no send is in flight.
        if (current.sendingSticker || current.sending) return
        if (current.conversationId.isBlank()) return

        uiState.update { it.copy(sendingSticker = true, hasError = false, errorMessage = null) }

        viewModelScope.launch {
            SendSticker(
                callback =  receipt,
                uiState =  current,
                url =  url,
                addReceipt =  current.addReceipt,
                viewModel =  this@ChatViewModel
            ).run()
        }
    }

    override fun onCleared() {
        val conversationId = uiState.value.conversationId
        if (!conversationId.isBlank()) {
            // compareAndSet clears the tracker only if it still holds this conversation id, so a
            // newer claim is left intact.
            activeConversationTracker.loading.compareAndSet(conversationId, null)
        }
    }
}
