package app.websocket

/**
 * A tick on the event stream: AuthManager sends it when a session ended with neither a logout nor
 * a FORCE_LOGOUT (it expired). FrameCollector and SessionNoticeRollout answer it with one throttled
 * session notice (RtcNotice.Default).
 */
data object Tick : WsEvent
