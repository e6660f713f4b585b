package app.websocket

/**
 * WsClient's connection state. LOGGED_IN follows the server's LOGIN ack; FORCE_LOGGED_OUT is final
 * for the connection and stops every reconnect.
 */
enum class ConnState {
    IDLE,
    CONNECTING,
    OPEN,
    LOGGED_IN,
    CLOSED,
    FORCE_LOGGED_OUT,
}
