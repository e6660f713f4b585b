package app.websocket

/**
 * What WsClient.events carries: state changes, forwarded frames, and the server's forced logout.
 */
interface WsEvent {
    /** The server sent FORCE_LOGOUT: the same account signed in elsewhere. */
    data object ForceLogout : WsEvent
}
