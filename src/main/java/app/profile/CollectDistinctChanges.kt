/*
 * Collects the view model's call session flow, skipping consecutive equal values, and passes each
 * new value to one UnreadCountCollector along with the scope.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

internal class CollectDistinctChanges(private val viewModel: RtcCallViewModel) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
            // A single holder, initially unset, is shared with the collector for the whole
            // collection.
            val previousCount = kotlin.jvm.internal.Ref.ObjectRef<Any>()
            viewModel.callSession
                .distinctUntilChanged()
                .collect(UnreadCountCollector(previousCount, scope, viewModel))
        }
}
