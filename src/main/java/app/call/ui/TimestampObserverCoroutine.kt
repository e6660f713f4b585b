package app.call.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

// 观察会话用户 ID（去重后），等到首个满足条件的值出现后返回 true。
internal class TimestampObserverCoroutine(
    private val host: CallViewModel,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(p1: CoroutineScope): Boolean {
        // first suspends until OutgoingCallStartCoroutine accepts a value, so true is never returned
        // early.
        StateFilterFlow(host.loginInfoStore.store)
            .distinctUntilChanged()
            .first(OutgoingCallStartCoroutine(host, null) as suspend (Any?) -> Boolean)
        return true
    }
}
