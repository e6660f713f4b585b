/*
 * Forwards every friend-request event from the view model's event hub into a StateUpdateSink built
 * with 6, suspending while it collects.
 */
package app.profile

import app.auth.register.StateUpdateSink

private class FlowCollectorJob(
    private val viewModel: RtcCallViewModel
) {
    suspend fun run() {
        viewModel.eventHub.friendRequestEvents.collect(StateUpdateSink(viewModel, 6))
    }
}
