package app.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FriendRequestSender(

    private val store: FriendViewModel,
    private val targetUserId: Long
) {


    /**
     * A zero or negative target user id stops before any request is made.
     */
    suspend fun send() {
        if (targetUserId <= 0) {
            store.mutableState.update { it.copy(
                error = "缺少对方信息，请返回重进"
            ) }
            return
        }
        store.mutableState.update { it.copy(
            targetUserId = targetUserId,
            error = null,
            message = "你好，我是摸鱼人，想加你为好友~"
        ) }
        // 查询对方的昵称和头像
        // The profile and own-name lookups run as separate launches; a failed lookup is only
        // logged and keeps what the state already shows.
        store.viewModelScope.launch {
            FriendApplyFlow(store, targetUserId)()
        }
        // 加载自己的名字，写进问候语
        store.viewModelScope.launch {
            FriendApplyLoadSelfNickname(store).run()
        }
    }

}
