/*
 * stubs/server — the WebSocket side of the replacement backend. Frames are {cmd, data} text frames.
 * LOGIN {accessToken, devId} is acknowledged with a LOGIN frame (an invalid token closes the socket
 * with 4001); HEART_BEAT is answered; a LOGIN of an account already online from another device sends
 * FORCE_LOGOUT (cmd 2) to the older connection and closes it; call-signalling frames (message frames
 * whose type is 100-299) are relayed to their target: private ones as RTC_SIGNAL frames, group ones
 * as GROUP_MESSAGE frames to the group's other members, as the app reads them. Stored messages reach
 * online users through [push].
 */
package stubs.server

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class WsHub(private val state: State) {
    private class Conn(val ws: WebSocket) {
        var userId: Long? = null
        var devId: Long? = null
    }

    private val conns = HashMap<WebSocket, Conn>()
    private val online = HashMap<Long, Conn>()
    private val heartbeats = HashMap<Long, Int>()

    fun listener(): WebSocketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            synchronized(state) { conns[webSocket] = Conn(webSocket) }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            synchronized(state) { conns[webSocket]?.let { handle(it, text) } }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
            synchronized(state) { drop(webSocket) }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            synchronized(state) { drop(webSocket) }
        }
    }

    fun isOnline(userId: Long) = online.containsKey(userId)

    /** Sends {cmd, data} to the user's connection; false when the user is not online. */
    fun push(userId: Long, cmd: Int, data: Any?): Boolean {
        val conn = online[userId] ?: return false
        return conn.ws.send(Json.write(mapOf("cmd" to cmd, "data" to data)))
    }

    /** HEART_BEAT frames received from the user's logged-in connections. */
    fun heartbeats(userId: Long): Int = heartbeats[userId] ?: 0

    /** Closes the user's connection (account closed). */
    fun disconnect(userId: Long) {
        online.remove(userId)?.ws?.close(4004, "account closed")
    }

    private fun drop(ws: WebSocket) {
        val conn = conns.remove(ws) ?: return
        val id = conn.userId ?: return
        if (online[id] === conn) online.remove(id)
    }

    private fun send(conn: Conn, cmd: Int, data: Any?) {
        conn.ws.send(Json.write(mapOf("cmd" to cmd, "data" to data)))
    }

    @Suppress("UNCHECKED_CAST")
    private fun handle(conn: Conn, text: String) {
        val frame = Json.readMap(text)
        val cmd = frame["cmd"].asLong()?.toInt() ?: return
        val data = frame["data"] as? Map<String, Any?>
        when (cmd) {
            Cmd.LOGIN -> login(conn, data)
            Cmd.HEART_BEAT -> conn.userId?.let {
                heartbeats[it] = (heartbeats[it] ?: 0) + 1
                send(conn, Cmd.HEART_BEAT, null)
            }
            Cmd.PRIVATE_MESSAGE, Cmd.GROUP_MESSAGE -> {
                val from = conn.userId ?: return
                val type = (data?.get("type") ?: data?.get("messageType")).asLong()?.toInt() ?: return
                if (MsgType.isRtc(type)) relaySignal(from, cmd, data!!)
            }
        }
    }

    private fun login(conn: Conn, data: Map<String, Any?>?) {
        val user = runCatching { state.authenticate(data?.get("accessToken")?.toString()) }.getOrNull()
        if (user == null) {
            conn.ws.close(4001, "invalid token")
            return
        }
        val devId = data?.get("devId").asLong()
        val older = online[user.id]
        if (older != null && older !== conn) {
            // Another device signed in: tell the older one to log out. The same device reconnecting
            // has left its old socket already, so that one is only forgotten.
            if (older.devId != devId) {
                send(older, Cmd.FORCE_LOGOUT, mapOf("reason" to "账号已在其他设备登录"))
                older.ws.close(4000, "force-logout")
            }
            older.userId = null
        }
        conn.userId = user.id
        conn.devId = devId
        online[user.id] = conn
        send(conn, Cmd.LOGIN, mapOf("userId" to user.id))
    }

    /** Relays a call signal from [from] to the private peer or to the group's other members. */
    private fun relaySignal(from: Long, cmd: Int, data: Map<String, Any?>) {
        val out = data + ("sendId" to from)
        if (cmd == Cmd.PRIVATE_MESSAGE) {
            val to = (data["recvId"] ?: data["receiveId"] ?: data["toId"]).asLong() ?: return
            push(to, Cmd.RTC_SIGNAL, out)
        } else {
            val groupId = data["groupId"].asLong() ?: return
            for (member in state.signalTargets(groupId, from)) push(member, Cmd.GROUP_MESSAGE, out)
        }
    }
}
