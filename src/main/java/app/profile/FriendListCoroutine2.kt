/*
 * Suspend block that returns the owner's friendApi list result, untyped.
 */
package app.profile

class FriendListCoroutine2(private val owner: GroupViewModel3) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return owner.friendApi.list()
    }
}
