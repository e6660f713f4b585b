package app.chat2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ChatSyncRepository
import app.chat.ContactSyncRepository
import app.chat.ConversationDaoHolder
import app.network.NetworkConfig
import com.obmevio.kxmysc.android.core.database.dao.FriendDao
import com.obmevio.kxmysc.android.core.database.dao.GroupDao
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * 会话列表 ViewModel：
 * - 合并会话、好友、群组与关键字，50ms 防抖后转为 StateFlow
 * - syncStatus 直接暴露同步仓库的状态
 */
class SessionListViewModel(
    val repository: ConversationDaoHolder,
    val syncRepository: ChatSyncRepository,
    val contactSyncRepository: ContactSyncRepository,
    val friendDao: FriendDao,
    val groupDao: GroupDao,
    val networkConfig: NetworkConfig,
) : ViewModel() {

    /** The local search text; a blank keyword lists every conversation. */
    val keyword = MutableStateFlow("")

    /**
     * Upstream collection stops 5 s after the last subscriber leaves. The initial empty state
     * shows until the first debounced result arrives.
     */
    val uiState: StateFlow<MailboxListUi> = run {
        // Any emission from the three DAO flows or the keyword rebuilds the list. debounce keeps
        // only the last result of a burst that settles within 50 ms.
        combine(
            repository.dao.observeConversations(),
            friendDao.observeFriends(),
            groupDao.observeGroups(),
            keyword,
            { conversations, friends, groups, key -> ConversationListBuilder(this@SessionListViewModel).build(conversations, friends, groups, key) }
        ).debounce(50L).stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            MailboxListUi(
                emptyList(), "\u6682\u65e0\u4f1a\u8bdd",
                "\u53bb\u52a0\u4e2a\u597d\u53cb\u6216\u52a0\u5165\u6811\u6d1e\u5427"
            )
        )
    }

    val syncStatus = syncRepository.syncStatus

    val refreshing = MutableStateFlow(false)

    /**
     * isRefreshing is the same MutableStateFlow as refreshing, not a read-only view.
     */
    val isRefreshing = refreshing

    /**
     * Initializers run top to bottom, so uiState, syncStatus and refreshing are already set when
     * the sync action is launched.
     */
    init {
        viewModelScope.launch { RefreshBasics(this@SessionListViewModel)(this) }
    }

    /** Reports a conversation read on the server as it is opened from the list. */
    fun markRead(conversationId: String) {
        syncRepository.reportConversationRead(conversationId)
    }

    /** Hides one conversation from the mailbox, on this phone only, until its chat is opened again. */
    fun hide(conversationId: String) {
        viewModelScope.launch { repository.dao.markDeleted(System.currentTimeMillis(), conversationId) }
    }

    /** Clears the mailbox: every conversation is hidden on this phone only, the chat history stays. */
    fun clearMailbox() {
        viewModelScope.launch { repository.dao.markAllDeleted(System.currentTimeMillis()) }
    }
}
