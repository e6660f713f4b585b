/*
 * Turns OkHttp socket events into WsClient state changes. An open socket sends a login. Text
 * frames are decoded into a cmd and a raw data map and dispatched by command type. A close or
 * failure marks the client CLOSED and asks it to reconnect. Callbacks from any socket other than
 * client.socket are ignored, except onClosing, which only logs.
 */
package app.websocket

import com.obmevio.kxmysc.android.core.model.IMCmdType
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import timber.log.Timber

/** OkHttp [WebSocketListener]，含心跳/重连/登出强拦 inline。 */
fun WsListener(client : WsClient): WebSocketListener = object : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) {
        Timber.i("WsClient: onOpen")
        // A socket the client already replaced or let go says nothing about the current one.
        if (webSocket !== client.socket) return
        client.stateFlow.value = ConnState.OPEN
        client.emitState()
        // With no token, no login is sent, and the state stays OPEN.
        val token = client.accessToken ?: return
        client.scope.launch { LoginSender(client, token, webSocket) }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        // A let-go socket's frames (a late LOGIN ack) would set the state of a socket it isn't.
        if (webSocket !== client.socket) return
        // Decode {cmd, data}-shaped envelope; keep data raw.
        val rawAdapter = client.moshi.adapter<Map<String, Any?>>(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        )

        // A decode error, a non-object payload, or a missing or non-numeric cmd yields null, and
        // the frame is dropped; a data value that is not an object becomes null.
        val envelope = runCatching {
            val map = rawAdapter.fromJson(text) ?: return@runCatching null
            // Moshi reads untyped JSON numbers as Double, so a cmd of 3.0 becomes 3 here.
            val cmd = (map["cmd"] as? Number)?.toInt() ?: return@runCatching null
            @Suppress("UNCHECKED_CAST")
            IncomingWsFrame(cmd = cmd, data = map["data"] as? Map<String, Any?>)
        }.onFailure {
            Timber.w(it, "WsClient: failed to decode incoming text")
        }.getOrNull() ?: return
        val cmdType = IMCmdType.fromCode(envelope.cmd)
        when (cmdType) {
            IMCmdType.LOGIN -> {
                Timber.i("WsClient: login ack")
                client.stateFlow.value = ConnState.LOGGED_IN
                client.emitState()
                client.cancelPending()
                client.heartbeatJob = client.scope.launch(Dispatchers.IO) {
                    HeartbeatLoop(client)
                }
                // 同时重启 CID 上报循环（取消旧循环后重新启动）
                client.scope.launch { RestartCidReportLoop(client) }
            }
            IMCmdType.HEART_BEAT -> {
                if (client.stateFlow.value == ConnState.LOGGED_IN) {
                    client.cancelPending()
                    // While logged in, each heartbeat reply launches a fresh loop whose first send
                    // comes 20 seconds after this reply.
                    client.heartbeatJob = client.scope.launch(Dispatchers.IO) {
                        HeartbeatLoop(client)
                    }
                }
            }
            IMCmdType.FORCE_LOGOUT -> {
                Timber.w("WsClient: server FORCE_LOGOUT")
                // FORCE_LOGGED_OUT, with reconnectJob cancelled, stops TokenRefreshJob and the
                // close handlers from reconnecting.
                client.stateFlow.value = ConnState.FORCE_LOGGED_OUT
                client.reconnectJob?.cancel(); client.reconnectJob = null
                client.cancelPending()
                client.emitState()
                client.outbox.trySend(WsEvent.ForceLogout)
                runCatching { webSocket.close(3099, "force-logout") }
                // With the socket cleared, this socket's later onClosed or onFailure returns at
                // the identity check.
                client.socket = null
            }
            IMCmdType.PRIVATE_MESSAGE, IMCmdType.GROUP_MESSAGE, IMCmdType.SYSTEM_MESSAGE, IMCmdType.RTC_SIGNAL -> {
                // Message and RTC signal frames are queued on the outbox with their raw data map.
                client.outbox.trySend(Frame(cmdType, envelope.data))
            }
            null -> {
                Timber.w("WsClient: unknown cmd code=%d", envelope.cmd)
            }
        }
    }

    // Only logs; cleanup happens in onClosed.
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        Timber.d("WsClient: onClosing code=%d reason=%s", code, reason)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        Timber.d("WsClient: onClosed code=%d reason=%s", code, reason)
        if (webSocket !== client.socket) return
        client.cancelPending()
        client.socket = null
        // No reconnect follows a local logout or a server force logout; otherwise, the state
        // becomes CLOSED and a reconnect is requested.
        if (!client.loggedOut && client.stateFlow.value != ConnState.FORCE_LOGGED_OUT) {
            client.stateFlow.value = ConnState.CLOSED
            client.emitState()
            client.reconnect()
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        Timber.w(t, "WsClient: onFailure response=%s", response?.code)
        // The current socket's failure is handled the same way as its close.
        if (webSocket !== client.socket) return
        client.cancelPending()
        client.socket = null
        if (!client.loggedOut && client.stateFlow.value != ConnState.FORCE_LOGGED_OUT) {
            client.stateFlow.value = ConnState.CLOSED
            client.emitState()
            client.reconnect()
        }
    }
}
