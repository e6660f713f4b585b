package app.profile

import com.obmevio.kxmysc.android.core.network.api.FriendApi

/**
 * 设置好友置顶状态，返回接口结果。
 */
suspend fun setFriendTop(
    friendApi: FriendApi,
    friendId: Long,
    relation: Boolean
) = friendApi.setTop(
    mapOf(
        "friendId" to friendId,
        "isTop" to relation
    )
)
