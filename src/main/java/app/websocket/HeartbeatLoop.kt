/*
 * Sends a HEART_BEAT command every 20 seconds over the client's current socket while the client
 * stays logged in.
 */
package app.websocket

import app.message.MessageContentFormatter
import com.obmevio.kxmysc.android.core.model.IMCmdType
import kotlinx.coroutines.delay
import timber.log.Timber

/** 20s 间隔发心跳；socket 断开或不再处于登录状态即终止。 */
suspend fun HeartbeatLoop(client : WsClient) {
    while (true) {
        delay(20_000L)
        // Both checks run after each wait, so a socket cleared or a state changed during the delay
        // ends the loop before any send.
        val ws = client.socket ?: break
        if (client.stateFlow.value != ConnState.LOGGED_IN) break
        Timber.v("WsClient: send heartbeat")
        val text = MessageContentFormatter.encodeCommand(client.moshi, IMCmdType.HEART_BEAT, null)
        ws.send(text)
    }
}
