package app.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FriendRequestSender(

    private val store: FriendApplyViewModel,
    private val countdown: Long
) {


    /**
     * countdown is used as the target user id. Zero or negative stops before any request is made.
     */
    suspend fun send() {
        if (countdown <= 0) {
            store._state.update { it.copy(
                error = "缺少对方信息，请返回重进"
            ) }
            return
        }
        store._state.update { it.copy(
            targetUserId = countdown,
            error = null,
            message = "你好，我是摸鱼人，想加你为好友~"
        ) }
        // 查询对方的昵称和头像
        store.viewModelScope.launch {
            // The profile and own-name lookups run as separate launches. A failed profile lookup
            // sets an error, while a failed own lookup is ignored.
            runCatching {
                val user = store.apiCaller.requireData {
                    store.userApi.query(countdown)
                }
                // A blank nickname or avatar becomes null.
                store._state.update { it.copy(
                    targetNickName = user.nickName?.takeIf { n -> n.isNotBlank() },
                    targetAvatarUrl = user.avatarUrl?.takeIf { a -> a.isNotBlank() }
                ) }
            }.onFailure {
                store._state.update { it.copy(error = "获取用户信息失败，稍后再试") }
            }
        }
        // 加载自己的名字作为备注
        store.viewModelScope.launch {
            runCatching {
                store.apiCaller.requireData { store.userApi.me() }
            }.onSuccess { user ->
                // 自己的备注：优先昵称，退回到手机号
                store._state.update { it.copy(
                    remark = user.nickname?.takeIf { n -> n.isNotBlank() }
                        ?: user.phone?.takeIf { p -> p.isNotBlank() }
                ) }
            }
        }
    }

}
