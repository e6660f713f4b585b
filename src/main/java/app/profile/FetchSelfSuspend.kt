/*
 * Suspends on holder.userApi.self() and returns its result unchanged.
 */
package app.profile

class FetchSelfSuspend(private val holder: FriendViewModel) {
    suspend fun fetch() = holder.userApi.self()
}
