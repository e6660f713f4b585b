/*
 * Reads only the first value from the privacy consent store and hands it to an
 * UpdateCheckCollector bound to the given scope.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.take

internal class ProfileLoadCollector(
    private val viewModel: RtcCallViewModel,
) {
    suspend fun run(scope: CoroutineScope) {
        viewModel.privacyConsentStore.store
            .take(1)
            .collect(UpdateCheckCollector(viewModel, scope))
    }
}
