/*
 * Forwards one Long for each incoming session value, in order, and suspends while the downstream
 * emit suspends.
 */
package app.call.ui

import app.prefs.LoginSession
import kotlinx.coroutines.flow.FlowCollector

// 从 LoginSession 里取用户 ID 发给下游（为空时发 0）。
internal class TimestampEmitter(
    private val downstream: FlowCollector<Long>,
) : FlowCollector<LoginSession?> {
    override suspend fun emit(value: LoginSession?) {
        downstream.emit(value?.userId ?: 0L)
    }
}
