package app.util

import app.websocket.ConnState

/**
 * The text shown for a failed send: the error's own message when it has one, else a hint built
 * from the IM connection state (a send also fails while the WebSocket is not logged in).
 */
fun failureMessageOrDefault(error: Throwable?, connState: ConnState): String {
    val message = error?.message
    if (!message.isNullOrBlank()) return message
    return if (connState == ConnState.LOGGED_IN) "发送失败，请稍后重试" else "发送失败：未连上服务器，请检查网络后重试"
}
