/*
 * Suspending wrapper that looks up one user by id through the owner's userApi.
 */
package app.profile

class FindUserByIdCoroutine(
    private val owner: FriendViewModel,
    private val userId: Long
) {
    suspend fun find() = owner.userApi.findById(userId)
}
