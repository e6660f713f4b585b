package app.websocket

/**
 * Server messages that carry something for the app itself rather than a chat frame.
 */
sealed interface WsIncoming : WsEvent {
    /** A push client id (cid) handed over by the server. */
    data class Hello(val cid: String) : WsIncoming
}
