/*
 * Suspends while calling self() on the view model's userApi and returns its result.
 */
package app.profile

class CurrentUserFetcher(
    private val holder: UserProfileViewModel
) {
    suspend operator fun invoke() =
        holder.userApi.self()
}
