package app.bind

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

/** Feeds the session stream into the login state, handling stream errors first. */
internal class CollectErrorsJob(private val viewModel: LoginViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // catch sits before collect, so it handles only upstream session errors. Exceptions thrown
        // inside the collector are not caught by it.
        viewModel.sessionRepository.session
            .catch(FlowErrorHandler(3, null))
            .collect(LoginStateCollector(viewModel, 1))
    }
}
