/*
 * Waits for the login store's first emitted value, then loads the profile with it.
 */
package app.profile

import kotlinx.coroutines.flow.first

private class FirstStateCollector(private val viewModel: UserProfileViewModel) {
    @JvmName("run")
    suspend fun run() {
        val firstLoginState = viewModel.loginInfoStore.store.first()
        viewModel.loadProfile(firstLoginState)
    }
}
