/*
 * Suspending wrapper that fetches the friend list through the owner's friendApi.
 */
package app.profile

class FriendListCoroutine(
    private val owner: FriendViewModel
) {
    suspend fun list() = owner.friendApi.list()
}
