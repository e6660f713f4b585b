/*
 * Sends the friend id and the remark, trimmed of surrounding whitespace, as an ordered map to the
 * friend API's remark update.
 */
package app.profile

internal class FriendRemarkUpdater(
    private val owner: FriendViewModel2,
    private val request: FriendRemarkUiState,
) {
    suspend operator fun invoke() = owner.friendApi.updateRemark(
        linkedMapOf(
            "friendId" to request.friendId,
            "remarkNickName" to request.remark.trim(),
        ),
    )
}
