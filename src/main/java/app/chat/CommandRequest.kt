package app.chat

import com.obmevio.kxmysc.android.core.model.IMCmdType

/**
 * Four fields; peerId and groupId may be null, and toString prints them as they are.
 */
data class CommandRequest(val cmd: IMCmdType, val payload: Map<String, Any?>, val peerId: Long?, val groupId: Long?) {
    // Debug form is printed under the "Quad" label
    override fun toString(): String = "Quad(cmd=$cmd, payload=$payload, peerId=$peerId, groupId=$groupId)"
}
