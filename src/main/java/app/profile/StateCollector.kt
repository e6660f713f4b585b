package app.profile

class StateCollector(
    private val viewModel: FriendInfoViewModel,
    private val onCollect: () -> Unit
) {
    /**
     * Suspends while collecting; onCollect runs once per event, ignoring the event's value.
     */
    suspend fun collectEvents() {
        viewModel.events.collect { onCollect() }
    }
}
