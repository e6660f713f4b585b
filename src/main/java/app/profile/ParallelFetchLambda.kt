/*
 * Starts the three profile refreshes concurrently in the given scope and waits for all of them.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ParallelFetchLambda(
    private val viewModel: ProfileHomeViewModel,
) : suspend (CoroutineScope) -> Triple<Any?, Any?, Any?> {
    override suspend fun invoke(scope: CoroutineScope): Triple<Any?, Any?, Any?> {
        val result0 = scope.async { viewModel.refresh() }
        val result1 = scope.async { viewModel.refreshFaceProfile() }
        val result2 = scope.async { viewModel.refeshComplianceInfo() }
        // The results come back in the order the refreshes were started.
        return Triple(result0.await(), result1.await(), result2.await())
    }
}
