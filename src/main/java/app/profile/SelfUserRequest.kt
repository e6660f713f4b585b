/*
 * Wraps the user API's self() call as an argument-free suspend call.
 */
package app.profile

class SelfUserRequest(private val viewModel: ProfileHomeViewModel) {
    suspend operator fun invoke() = viewModel.userApi.self()
}
