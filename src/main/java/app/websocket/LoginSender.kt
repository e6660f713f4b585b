/*
 * Sends a LOGIN command with the access token and the client's stored or newly created device id
 * over the given socket.
 */
package app.websocket

import app.message.MessageContentFormatter
import com.obmevio.kxmysc.android.core.model.IMCmdType
import okhttp3.WebSocket

suspend fun LoginSender(client : WsClient, accessToken : String, ws : WebSocket) {
    val devId = client.devIdStore.getOrCreateDevId()
    val text = MessageContentFormatter.encodeCommand(client.moshi, IMCmdType.LOGIN, mapOf(
        "accessToken" to accessToken,
        "devId" to devId,
    ))
    ws.send(text)
}
