package app.bind

import kotlinx.coroutines.CoroutineScope

/** Feeds the SMS cooldown stream into the login state. */
internal class CollectUiStateJob(private val viewModel: LoginViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the cooldown stream completes or the calling scope is cancelled.
        viewModel.smsCooldownStore.remainingSeconds.collect(LoginStateCollector(viewModel, 0))
    }
}
