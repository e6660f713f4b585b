/*
 * Collects the update event flow into UpdateEventCollector until the flow completes or is
 * cancelled.
 */
package app.profile

internal class CollectFlowSuspendLambda(
    private val settingsViewModel: AppUpdateViewModel,
) {
    suspend fun invokeSuspend() {
        settingsViewModel.updateEventsFlow.collect(UpdateEventCollector)
    }
}
