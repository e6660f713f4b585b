package app.profile

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class DelayedActionCollector(
    private val action: () -> Unit,
    private val kind: Int
) : FlowCollector<Any?> {
    /**
     * Kind 0 waits 1.5 s and kind 1 waits 0.8 s before the action; any other kind runs it
     * immediately.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Only the single long-delay event is expected on this flow.
                if ((value as LongDelayEvent) != LongDelayEvent) throw NoWhenBranchMatchedException()
                delay(1_500L)
                action()
            }
            1 -> {
                // Only the single short-delay event is expected on this flow.
                if ((value as ShortDelayEvent) != ShortDelayEvent) throw NoWhenBranchMatchedException()
                delay(800L)
                action()
            }
            else -> action()
        }
    }
}
