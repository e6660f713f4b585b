/*
 * Holds the user-detail screen state in a StateFlow and starts profile loading on the ViewModel's
 * scope. loadUser rejects non-positive ids by writing an error into the state. Otherwise it hands
 * this instance to loadFriendProfile, which reaches the APIs, database and repositories through
 * the public fields. One-shot signals go through a conflated channel that is read as eventFlow and
 * closed when the ViewModel is cleared. The companion picks a display name and turns exceptions
 * into user-facing messages.
 */
package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ContactSyncRepository
import app.chat.ConversationRepository
import app.network.ApiCaller
import app.network.AuthExpiredException
import app.network.ClientException
import app.network.NetworkConfig
import app.network.NetworkException
import app.network.ServerException
import com.obmevio.kxmysc.android.core.database.KxAppDatabase
import com.obmevio.kxmysc.android.core.network.api.BlacklistApi
import com.obmevio.kxmysc.android.core.network.api.FriendApi
import com.obmevio.kxmysc.android.core.network.api.UserApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/** 用户详情 ViewModel */
class ContactViewModel(
    val apiCaller: ApiCaller,
    val userApi: UserApi,
    val friendApi: FriendApi,
    val blacklistApi: BlacklistApi,
    val networkConfig: NetworkConfig,
    val database: KxAppDatabase,
    val contactSync: ContactSyncRepository,
    val chatDetailRepository: ConversationRepository
) : ViewModel() {

    companion object {
        fun displayName(state: UserDetailUiState): String? {
            // Blank counts as missing for the remark and the nickname, but userName is returned as
            // is. For example, remark " " and nickName "Ann" give "Ann".
            val remarkSafe = state.remarkNickName?.takeIf { !it.isBlank() }
            return remarkSafe ?: state.nickName?.takeIf { !it.isBlank() } ?: state.userName
        }

        /** 统一错误消息提取 */
        fun errorMessage(e: Throwable): String = when (e) {
            is ServerException -> e.message
            is AuthExpiredException -> e.message ?: "登录已过期"
            is ClientException -> e.message ?: "请先登录"
            is NetworkException -> e.message ?: "网络错误"
            else -> e.message ?: "操作失败"
        }
    }

    val mutableState = MutableStateFlow(UserDetailUiState())
    val state: StateFlow<UserDetailUiState> = mutableState.asStateFlow()
    /**
     * Because the channel is conflated, signals that have not been read yet collapse into the
     * latest one.
     */
    internal val events = Channel<Unit>(Channel.CONFLATED)
    val eventFlow = events.receiveAsFlow()

    private val refreshing = AtomicBoolean(false)
    /** Set while a card share runs (SendStatusUpdater clears it), so only one starts. */
    val isSharing = AtomicBoolean(false)

    fun loadUser(userId: Long, forceRefresh: Boolean) {
        // An id of 0 or -5 stops here with loading cleared, and no request is made.
        if (userId <= 0L) { mutableState.update { it.copy(loading = false, actionError = "无效用户ID") }; return }
        viewModelScope.launch { loadFriendProfile(this@ContactViewModel, userId, forceRefresh) }
    }

    override fun onCleared() {
        // After closing, eventFlow collectors finish and further sends fail.
        events.close()
    }
}
