/*
 * Collects the RTC call view model's uiState through CollectFlow and MappingFlow, handing each
 * resulting Boolean to PrefetchAppRoot together with the caller's scope.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class ObserveDistinctFlow(
    private val viewModel: RtcCallViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        (MappingFlow(
            CollectFlow(viewModel.uiState).distinctUntilChanged()
        ) as Flow<Boolean>).collectLatest(PrefetchAppRoot(coroutineScope, viewModel))
    }
}
