/*
 * Wraps each raw offline payload map in a Frame with the matching command type and passes it to
 * handleFrame. Private payloads go first, then group, then system, each list in its given order.
 * Every call uses the same now and the same false flag.
 */
package app.chat

import app.websocket.Frame
import com.obmevio.kxmysc.android.core.model.IMCmdType
import timber.log.Timber

/**
 * 将离线的私聊、群聊、系统消息逐条交给 [ChatSyncRepository.handleFrame] 落库；
 * 单条失败只记录日志，其余消息照常处理。
 */
class OfflineMessageSaver(
    private val privateMessages: List<Map<String, Any?>>,
    private val groupMessages: List<Map<String, Any?>>,
    private val systemMessages: List<Map<String, Any?>>,
    private val messageStore: ChatSyncRepository,
    private val now: Long,
) {

    suspend fun save() {
        privateMessages.forEach { payload ->
            runCatching {
                // The payload map becomes the frame's data without being changed.
                val frame = Frame(
                    cmd = IMCmdType.PRIVATE_MESSAGE,
                    data = payload
                )
                // Each call is awaited before the next one, so frames reach the store one at a
                // time.
                messageStore.handleFrame(frame, now, false)
            }.onFailure { Timber.w(it, "persist private offline raw failed") }
        }
        // A failure in the private list does not stop this list from running.
        groupMessages.forEach { payload ->
            runCatching {
                val frame = Frame(
                    cmd = IMCmdType.GROUP_MESSAGE,
                    data = payload
                )
                messageStore.handleFrame(frame, now, false)
            }.onFailure { Timber.w(it, "persist group offline raw failed") }
        }
        systemMessages.forEach { payload ->
            runCatching {
                val frame = Frame(
                    cmd = IMCmdType.SYSTEM_MESSAGE,
                    data = payload
                )
                messageStore.handleFrame(frame, now, false)
            }.onFailure { Timber.w(it, "persist system offline raw failed") }
        }
    }
}
