/*
 * Collects the view model's events without end, passing each one to a DelayedActionCollector that
 * wraps the callback.
 */
package app.profile

internal class CollectUpdatesAction(
    private val viewModel: FriendViewModel,
    private val onEvent: () -> Unit,
) {
    suspend operator fun invoke(): Nothing {
        viewModel.events.collect(DelayedActionCollector(onEvent, 0))
    }
}
