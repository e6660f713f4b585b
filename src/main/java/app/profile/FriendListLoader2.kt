/*
 * Loads the listener list as a suspend function object that shares its API caller, network config
 * and state flow with the FriendRequestViewModel it is built from. It first marks that state as
 * loading, then fetches through FriendListLoader inside requireData. On success it publishes the
 * mapped items, and on failure it publishes an error with an empty list.
 */
package app.profile

import app.util.resolveImageUrl
import app.network.ApiCaller
import app.network.NetworkConfig
import com.obmevio.kxmysc.android.core.network.dto.FriendDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * 加载倾听列表：过滤已删除的好友并映射为列表项，失败时写入错误信息并清空列表。
 */
class FriendListLoader2(private val custom: FriendRequestViewModel) : suspend (CoroutineScope) -> Unit {
    private val apiCaller: ApiCaller
    private val networkConfig: NetworkConfig
    private val mutableState: MutableStateFlow<ProfileListenerListUiState>

    init {
        apiCaller = custom.apiCaller
        networkConfig = custom.networkConfig
        mutableState = custom.mutableState
    }

    override suspend operator fun invoke(scope: CoroutineScope) {
        mutableState.update { it.copy(loading = true, error = null) }
        runCatching {
            apiCaller.requireData { FriendListLoader(custom).load() }
        }.onSuccess { items ->
            mutableState.update {
                it.copy(
                    loading = false,
                    error = null,
                    friends = items.filter { it.deleted != true }.map {
                        ListenerListItemUi(
                            it.id,
                            (it.showNickName ?: it.remarkNickName ?: it.nickName).ifBlank { "未命名好友" },
                            it.companyName.orEmpty(),
                            resolveImageUrl(
                                it.headImage,
                                null,
                                networkConfig
                            ),
                            it.online == true,
                        )
                    },
                )
            }
        }.onFailure { error ->
            mutableState.update { it.copy(loading = false, error = error.message ?: "加载倾听列表失败", friends = emptyList()) }
        }
    }
}
