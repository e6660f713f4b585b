/*
 * Loads the signed-in user's friend requests and writes them into the owning view model's state,
 * split into requests received and requests sent. It reads the user id from the owner's login
 * store, fetches the requests through the owner's API caller, and each outcome ends with loading
 * set to false. A request is dropped if it has no positive id or has a status other than 1. Each
 * remaining request is filed by which side matches the user's id, and any failure clears both
 * lists and stores an error message.
 */
package app.profile

import app.util.resolveImageUrl
import com.obmevio.kxmysc.android.core.network.dto.FriendRequestDto
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class FriendRequestLoader(
    private val owner: FriendApplyViewModel
) {
    suspend operator fun invoke() {
        val myUserId = owner.loginInfoStore.store.first()?.userId
        // Without a user id no request can be sorted into a list, so both lists are cleared and an
        // error is stored without calling the API.
        if (myUserId == null) {
            owner.mutableState.update {
                it.copy(loading = false, received = emptyList(), sent = emptyList(), error = "登录态无效")
            }
            return
        }

        runCatching {
            owner.apiCaller.requireData { friendRequests(owner) }
        }.onSuccess { requests: List<FriendRequestDto> ->
            val received = mutableListOf<FriendRequestUi>()
            val sent = mutableListOf<FriendRequestUi>()
            requests.forEach { dto ->
                val requestId = dto.id ?: return@forEach
                if (requestId <= 0L) return@forEach
                // Only pending requests (status 1, or no status) are listed
                if (dto.status != null && dto.status != 1) return@forEach

                // A request whose recvId and sendId both differ from the user's id lands in
                // neither list; if both equal it, the received branch wins because it is checked
                // first.
                when (myUserId) {
                    dto.recvId -> {
                        received += FriendRequestUi(
                            id = dto.id ?: 0L,
                            peerId = dto.sendId,
                            peerNickName = dto.sendNickName?.ifBlank { "未命名用户" } ?: "未命名用户",
                            peerAvatarUrl = resolveImageUrl(dto.sendHeadImage, null, owner.networkConfig),
                            remark = dto.remark?.trim().orEmpty()
                        )
                    }

                    dto.sendId -> {
                        sent += FriendRequestUi(
                            id = dto.id ?: 0L,
                            peerId = dto.recvId,
                            peerNickName = dto.recvNickName?.ifBlank { "未命名用户" } ?: "未命名用户",
                            peerAvatarUrl = resolveImageUrl(dto.recvHeadImage, null, owner.networkConfig),
                            remark = dto.remark?.trim().orEmpty()
                        )
                    }
                }
            }

            owner.mutableState.update {
                it.copy(loading = false, received = received, sent = sent, error = null)
            }
        }.onFailure { throwable ->
            owner.mutableState.update {
                it.copy(loading = false, received = emptyList(), sent = emptyList(), error = throwable.message ?: "加载失败")
            }
        }
    }
}
