/*
 * Picks the start route from the first stored login value: a present value gives guide/home, while
 * null or a logged read failure gives login.
 */
package app.profile

import kotlinx.coroutines.flow.first
import timber.log.Timber

class InitialRouteResolver(
    private val viewModel: RtcCallViewModel
) {
    suspend fun resolve(): String {
        val loginInfo = runCatching {
            viewModel.loginInfoStore.store.first()
        }.onFailure { throwable ->
            Timber.w(throwable, "resolveInitialNavRoute: read loginInfo failed")
        }.getOrNull()
        return if (loginInfo != null) {
            "guide/home"
        } else {
            "login"
        }
    }
}
