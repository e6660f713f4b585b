/*
 * Calls onCollect once for each event the view model's events flow emits, suspending while
 * collection runs.
 */
package app.profile

class StateCollector(
    private val viewModel: FriendViewModel2,
    private val onCollect: () -> Unit
) {
    suspend fun collectEvents() {
        viewModel.events.collect { onCollect() }
    }
}
