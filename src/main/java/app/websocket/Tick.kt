package app.websocket

/**
 * A clock tick on the event stream; the app root throttles what it does on it.
 */
data object Tick : WsEvent
