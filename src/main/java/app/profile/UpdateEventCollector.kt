/*
 * Forwards each emitted value to MessageEvents; anything that is not a String is passed on as
 * null.
 */
package app.profile

import app.ui.component.MessageEvents
import kotlinx.coroutines.flow.FlowCollector

/** 把检查更新的结果提示（「已是最新版本」「检查失败…」）交给全局消息提示。 */
object UpdateEventCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = MessageEvents.emitMessage(value as? String)
}
