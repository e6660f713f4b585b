/*
 * Publishes group detail state as a read-only StateFlow backed by mutableState, starts group
 * loading, searches member ids and turns errors into messages. loadGroup rejects a non-positive id
 * in place; otherwise it runs GroupInfoSyncJob in viewModelScope, passing this view model so the
 * job can work on its state and services. fetchMemberIds reads groupId from the current state, so
 * it returns ids only while that state holds a positive group id.
 */
package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ConversationRepository
import app.network.ApiCaller
import app.network.AuthExpiredException
import app.network.ClientException
import app.network.NetworkConfig
import app.network.NetworkException
import app.network.ServerException
import app.prefs.AuthStore
import com.obmevio.kxmysc.android.core.database.KxAppDatabase
import com.obmevio.kxmysc.android.core.network.api.GroupApi
import com.obmevio.kxmysc.android.core.network.dto.GroupMemberDto
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GroupRulesViewModel(
    val database: KxAppDatabase,
    val apiCaller: ApiCaller,
    val groupApi: GroupApi,
    val networkConfig: NetworkConfig,
    val loginInfoStore: AuthStore,
    val chatDetailRepository: ConversationRepository,
) : ViewModel() {
    val mutableState = MutableStateFlow(GroupDetailUiState())
    val state: StateFlow<GroupDetailUiState> = mutableState.asStateFlow()
    internal val loadingFlag = AtomicBoolean(false)

    fun loadGroup(rawGroupId: Long, force: Boolean) {
        if (rawGroupId <= 0) {
            // Clears loading and sets an action error, so a waiting screen stops loading when the
            // id is bad.
            mutableState.update { current -> current.copy(loading = false, actionError = "无效群ID") }
            return
        }
        viewModelScope.launch {
            GroupInfoSyncJob(force, this@GroupRulesViewModel, rawGroupId).invokeSuspend()
        }
    }

    suspend fun fetchMemberIds(keyword: String): Set<Long> {
        val uState = mutableState.value
        val groupId = uState.groupId
        val kw = keyword.trim()
        // A keyword that is blank after trimming, such as "  ", returns an empty set without a
        // request.
        if (groupId <= 0 || kw.isBlank()) {
            return emptySet()
        }
        // Any failure in the request or the unwrapping yields an empty set, so a failed search
        // looks the same as one with no matches.
        return runCatching {
            apiCaller.requireData { GroupMemberSearchCoroutine(groupApi, groupId, kw)() }
                .map { dto: GroupMemberDto -> dto.userId }
                .toSet()
        }.getOrElse { emptySet() }
    }

    /**
     * Checks the types in order and uses the exception message when it has one, otherwise a fixed
     * text for that type.
     */
    internal fun errorMessageOf(error: Throwable): String = when (error) {
        is ServerException -> error.message ?: "操作失败"
        is AuthExpiredException -> error.message ?: "登录已过期"
        is ClientException -> error.message ?: "请先登录"
        is NetworkException -> error.message ?: "网络错误"
        else -> error.message ?: "操作失败"
    }
}
