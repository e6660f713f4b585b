/*
 * Calls self() on the UserViewModel's userApi and returns its result.
 */
package app.profile

class SelfUserFetcher(private val owner: UserViewModel) {
    suspend fun invoke() = owner.userApi.self()
}
