/*
 * Forwards each login session value, including null, to a new MessageCollector; collectLatest
 * cancels the previous handling when another value arrives.
 */
package app.profile

import app.prefs.LoginSession
import kotlinx.coroutines.flow.collectLatest

private class CollectLatestJob(
    private val viewModel: UserProfileViewModel
) {
    suspend fun run() {
        viewModel.loginInfoStore.store.collectLatest { loginInfo: LoginSession? ->
            app.profile.MessageCollector(viewModel)(loginInfo)
        }
    }
}
