/*
 * Runs an agree or reject action for one application while its id is marked busy in the view
 * model's state. The id is added to busyIds, and the API call runs inside runCatching. On success
 * the current tab's slice is cleared and the list reloaded; on failure the error text is stored.
 * Either way the id is removed from busyIds at the end.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class LoadingStateSuspend(
    private val viewModel: GroupViewModel2,
    private val applyId: Long,
    private val agree: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Copying the set marks applyId busy in a new instance, so the previous state is never
        // mutated.
        viewModel.mutableState.update {
            it.copy(
                busyIds = LinkedHashSet(it.busyIds).apply { add(applyId) }
            )
        }
        val caught = kotlin.runCatching {
            val tr2 = ApplyActionSuspendLambda(viewModel, applyId, agree)
            viewModel.apiCaller.callUnit { tr2.invokeSuspend() }
        }
        if (caught.isSuccess) {
            val current = viewModel.mutableState.value
            val tab = current.tab
            viewModel.mutableState.update {
                // Tab 0 resets the pending slice; any other tab value resets the processed slice.
                if (tab == 0) it.copy(pending = HollowReviewSlice())
                else it.copy(processed = HollowReviewSlice())
            }
            viewModel.reload(false)
        }
        val error = caught.exceptionOrNull()
        if (error != null) {
            viewModel.mutableState.update {
                // A fixed fallback text is stored when the exception carries no message.
                it.copy(error = error.message ?: "处理失败")
            }
        }
        viewModel.mutableState.update {
            it.copy(
                busyIds = LinkedHashSet(it.busyIds).apply { remove(applyId) }
            )
        }
    }
}
