package app.profile

import app.util.resolveImageUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * The invite list of one group: my friends (GET /friend/list) beside the group's current members
 * (GET /group/members/{id}?version=0), fetched side by side; a friend who is an active member is
 * marked alreadyInGroup.
 */
internal class ContactListLoader(
    private val owner: GroupViewModel3,
    private val groupId: Long,
) : suspend (CoroutineScope) -> List<InviteFriendUi> {
    override suspend fun invoke(scope: CoroutineScope): List<InviteFriendUi> {
        val friends = scope.async { owner.apiCaller.requireData { owner.friendApi.list() } }
        val members = scope.async { owner.apiCaller.requireData(LoadGroupMembers(owner, groupId)::invoke) }
        val memberIds = members.await().filter { it.quit != true }.map { it.userId }.toSet()
        return friends.await().filter { it.deleted != true }.map { friend ->
            InviteFriendUi(
                id = friend.id,
                displayName = normalizeText(friend.remarkNickName?.takeUnless { it.isBlank() } ?: friend.showNickName?.takeUnless { it.isBlank() } ?: friend.nickName),
                userName = friend.nickName,
                companyName = friend.companyName,
                avatar = resolveImageUrl(null, friend.headImage, owner.networkConfig),
                alreadyInGroup = friend.id in memberIds,
                checked = false,
            )
        }
    }
}
