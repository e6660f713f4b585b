/*
 * Keeps a profile updater attached to the login session stream of the given auth store.
 */
package app.profile

import app.prefs.AuthStore
import app.prefs.LoginSession
import kotlinx.coroutines.flow.collectLatest

private class CollectLatestJob2(
    private val source: AuthStore,
    private val viewModel: SquarePostViewModel
) {
    suspend fun run() {
        // collectLatest cancels the unfinished update for an older session as soon as a newer
        // session value arrives.
        source.store.collectLatest(UpdateProfileCoroutine(viewModel, null) as suspend (LoginSession?) -> Unit)
    }
}
